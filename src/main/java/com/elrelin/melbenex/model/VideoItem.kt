/*
 * Holds one video's id, display name, current and previous path and move time, and is parcelled
 * like PhotoItem except that id and moveDate have no defaults.
 */
package com.elrelin.melbenex.model

import android.os.Parcel
import android.os.Parcelable

data class VideoItem(
    val id: Long,
    val displayName: String,
    val pathVideo: String,
    val oldPathVideo: String? = null,
    val moveDate: Long
) : HideItem(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay in step with the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeString(displayName)
        writeString(pathVideo)
        writeString(oldPathVideo)
        writeLong(moveDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoItem> {
            // A null displayName or pathVideo read back fails at !!, while oldPathVideo stays
            // nullable.
            override fun createFromParcel(parcel: Parcel) = VideoItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<VideoItem>(size)
        }
    }
}
