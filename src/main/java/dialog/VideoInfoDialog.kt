package dialog

import android.app.Activity
import com.elrelin.melbenex.model.VideoItem

/** Details of a hidden video (VideoViewActivity's info item). */
class VideoInfoDialog(activity: Activity, video: VideoItem?) :
    InfoDialog(activity, video?.displayName, video?.pathVideo, video?.oldPathVideo, video?.moveDate ?: 0L)
