/*
 * Turns hidden-image records from ImageRepository into PhotoItem lists, newest move first, and
 * wraps these loads and the group lookups of ImageGroupManager in RxJava Single sources.
 * Single.create runs the blocking repository calls on whatever scheduler the caller subscribes on,
 * and an exception thrown inside create reaches the subscriber as onError. getImagesWithCount
 * passes group -1 with the limited query.
 */
package app.contacts

import app.extensions.HideImageTemp
import app.melbenex.service.ImageGroupManager
import app.melbenex.service.ImageRepository
import io.reactivex.rxjava3.core.Single
import com.elrelin.melbenex.model.GroupImage
import com.elrelin.melbenex.model.HideImage
import com.elrelin.melbenex.model.PhotoItem
import java.util.Date

object HideImageRepository {

    fun toPhotoItem(hideImage: HideImage): PhotoItem =
        PhotoItem(
            hideImage.id,
            hideImage.displayName,
            hideImage.newPathUrl,
            hideImage.oldPathUrl,
            hideImage.moveDate
        )

    /**
     * Descending order: with o1 at 100 and o2 at 200, comparing 200 with 100 is positive, so o2
     * sorts first.
     */
    fun compareMoveDate(o1: HideImage, o2: HideImage) =
        Date(o2.moveDate).compareTo(Date(o1.moveDate))

    fun toPhotoItems(listImage: List<HideImage>) = listImage.map { toPhotoItem(it) }

    // Newest moved images first
    fun getPhotoItems(imageService: ImageRepository, group: Int, isLimit: Boolean = false): List<PhotoItem> {
        val images = if (isLimit) {
            imageService.getHiddenImagesByGroup(group)
        } else {
            imageService.getHiddenImages(group)
        }
        // Sorts the list returned by the repository in place, rather than a copy.
        images.sortWith(Comparator { o1, o2 ->
            compareMoveDate(o1, o2)
        })
        return toPhotoItems(images)
    }


    fun getImagesOfGroup(imageService: ImageRepository, group: Int): Single<List<PhotoItem>> =
        Single.create { emitter ->
            emitter.onSuccess(getPhotoItems(imageService, group))
        }

    fun getPhotos(imageService: ImageRepository, group: Int): Single<List<PhotoItem>> =
        getImagesOfGroup(imageService, group)

    fun getGroupsWithTemps(
        groupService: ImageGroupManager
    ): Single<List<HideImageTemp>> =
        Single.create { emitter ->
            emitter.onSuccess(HideImageTemp.fromGroups(groupService.photoAlbums))
        }


    fun getGroupById(groupService: ImageGroupManager, groupId: Int): GroupImage =
        groupService.getGroupImage(groupId)


    fun getImagesWithCount(
        imageService: ImageRepository
    ): Single<Pair<List<PhotoItem>, Int>> =
        Single.create { emitter ->
            val list = getPhotoItems(imageService, -1, true)
            // The count is a separate query made after the list is read, so the two are not taken
            // as one snapshot.
            val count = imageService.countImagesByGroup(-1)
            emitter.onSuccess(list to count)
        }
}
