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
     * Arguments are compared in reverse, so a later moveDate sorts first: moveDate 200 comes
     * before 100.
     */
    fun compareMoveDate(o1: HideImage, o2: HideImage) =
        Date(o2.moveDate).compareTo(Date(o1.moveDate))

    fun toPhotoItems(listImage: List<HideImage>) = listImage.map { toPhotoItem(it) }

    // Newest moved images first
    fun getPhotoItems(mImageService: ImageRepository, group: Int, isLimit: Boolean = false): List<PhotoItem> {
        // isLimit picks which service query runs; both results go through the same sort.
        val mListImage = if (isLimit) {
            mImageService.getHiddenImagesByGroup(group)
        } else {
            mImageService.getHiddenImages(group)
        }
        // sortWith sorts in place, so the list the service returns must be mutable, and that same
        // list is reordered.
        mListImage.sortWith(Comparator { o1, o2 ->
            compareMoveDate(o1, o2)
        })
        return toPhotoItems(mListImage)
    }


    fun getImagesOfGroup(mImageService: ImageRepository, group: Int): Single<List<PhotoItem>> =
        Single.create { emitter ->
            emitter.onSuccess(getPhotoItems(mImageService, group))
        }

    fun getPhotos(mImageService: ImageRepository, group: Int): Single<List<PhotoItem>> =
        getImagesOfGroup(mImageService, group)

    fun getGroupsWithTemps(
        groupService: ImageGroupManager
    ): Single<List<HideImageTemp>> =
        Single.create { emitter ->
            emitter.onSuccess(HideImageTemp.fromGroups(groupService.photoAlbums))
        }


    fun getGroupById(groupService: ImageGroupManager, groupId: Int): GroupImage =
        groupService.getGroupImage(groupId)


    fun getImagesWithCount(
        mImageService: ImageRepository
    ): Single<Pair<List<PhotoItem>, Int>> =
        Single.create { emitter ->
            val list = getPhotoItems(mImageService, -1, true)
            // The count comes from its own query rather than list.size.
            val count = mImageService.countImagesByGroup(-1)
            emitter.onSuccess(list to count)
        }
}
