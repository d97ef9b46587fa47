package dialog

import android.app.Activity
import com.elrelin.melbenex.model.PhotoItem

/** Details of a hidden photo (PhotoViewActivity's info item). */
class PhotoInfoDialog(activity: Activity, photo: PhotoItem) :
    InfoDialog(activity, photo.displayName, photo.pathPhoto, photo.oldPathPhoto, photo.moveDate)
