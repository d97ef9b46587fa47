/*
 * Turns stored hidden-video groups into VideoAlbumItem values, with each load wrapped in an RxJava
 * Single. Group id -1 marks the default album, built from HiddenVideoProvider's videos for -1 and
 * labelled with a string resource. Other ids go through VideoRepository. Every path ends in
 * convertVideos, which sorts a group's videos by newest moveDate first and stamps each VideoItem's
 * type with the group id.
 */
package app.contacts

import android.content.Context
import app.melbenex.service.HiddenVideoProvider
import app.melbenex.service.VideoRepository
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.extensions.HideFileExt
import com.elrelin.melbenex.model.HideVideo
import com.elrelin.melbenex.model.VideoAlbum
import com.elrelin.melbenex.model.VideoAlbumItem
import com.elrelin.melbenex.model.VideoItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.ArrayList
import java.util.Collections
import java.util.Date

object HideVideoAlbums {

    fun loadAlbumsFromGroups(
        groupService: VideoRepository,
        emitter: SingleEmitter<List<VideoAlbumItem>>,
    ) {
        val groups = groupService.getAlbums()
        // One album item per group, in the order the repository returns them.
        emitter.onSuccess(groups.toAlbumItems())
    }

    fun loadDefaultAlbum(
        context: Context,
        videoService: HiddenVideoProvider,
        emitter: SingleEmitter<VideoAlbumItem>,
    ) {
        emitter.onSuccess(buildDefaultAlbum(context, videoService))
    }

    fun loadAlbumItem(
        groupVideoService: VideoRepository,
        groupId: Long,
        emitter: SingleEmitter<VideoAlbumItem>,
    ) {
        // The videos are stamped with the requested groupId, not read back from the loaded album.
        val album = groupVideoService.getAlbumById(groupId)
        emitter.onSuccess(
            VideoAlbumItem(
                name = album.groupVideo.name,
                id = groupId,
                videos = album.hideVideos.convertVideos(groupId) as ArrayList<VideoItem>
            )
        )
    }

    fun buildDefaultAlbum(
        context: Context,
        videoService: HiddenVideoProvider,
    ): VideoAlbumItem {
        // -1 is both the query key and the album id, so getAlbumItem can route that id back here.
        val hiddenVideos = videoService.getHiddenVideosByGroup(-1L)
        return VideoAlbumItem(
            name = context.getString(R.string.label_default),
            id = -1L,
            videos = hiddenVideos.convertVideos(-1L) as ArrayList<VideoItem>
        )
    }

    fun getAlbums(groupService: VideoRepository): Single<List<VideoAlbumItem>> =
        Single.create { emitter -> loadAlbumsFromGroups(groupService, emitter) }

    fun getDefaultAlbum(context: Context, videoService: HiddenVideoProvider): Single<VideoAlbumItem> =
        Single.create { emitter -> loadDefaultAlbum(context, videoService, emitter) }

    fun getAlbumItem(
        context: Context,
        videoService: HiddenVideoProvider,
        groupVideoService: VideoRepository,
        groupId: Long,
    ): Single<VideoAlbumItem> =
        if (groupId == -1L) {
            // Only the -1 branch touches HiddenVideoProvider, and only the other branch touches
            // VideoRepository.
            getDefaultAlbum(context, videoService)
        } else {
            Single.create { emitter -> loadAlbumItem(groupVideoService, groupId, emitter) }
        }

    fun List<VideoAlbum>.toAlbumItems(): List<VideoAlbumItem> = List(
        this.size
    ) { index ->
        val group = this[index]
        // Each group's own id is used both as the album id and as the type on its videos.
        return@List VideoAlbumItem(
            name = group.groupVideo.name,
            id = group.groupVideo.id,
            videos = group.hideVideos.convertVideos(group.groupVideo.id) as ArrayList<VideoItem>
        )
    }

    /**
     * Unlike the HideVideo conversion, this one does not set type.
     */
    fun HideFileExt.toVideoItem(): VideoItem =
        VideoItem(
            id = id,
            displayName = name,
            oldPathVideo = oldPathUrl,
            pathVideo = newPathUrl,
            moveDate = moveDate
        )

    fun HideVideo.toVideoItem(groupId: Long): VideoItem =
        VideoItem(
            id = id,
            displayName = displayName,
            oldPathVideo = oldPathUrl,
            pathVideo = newPathUrl,
            moveDate = moveDate
        ).also { it.type = groupId }

    /**
     * The operands are swapped to sort descending. For this=200 and other=100,
     * Date(100).compareTo(Date(200)) is negative, so the newer item sorts first.
     */
    fun HideVideo.compareByMoveDateDesc(other: HideVideo) = Date(other.moveDate).compareTo(
        Date(moveDate)
    )

    // Sorts the given list in place, newest first, then converts it
    fun List<HideVideo>.convertVideos(groupId: Long): List<VideoItem> {
        // Collections.sort is stable, so videos with equal moveDate keep their relative order.
        Collections.sort(this) { o1, o2 -> o1.compareByMoveDateDesc(o2) }
        return this.map {
            it.toVideoItem(groupId = groupId)
        }
    }

}
