/*
 * Holds one photo's id, display name, current and previous path and move time, and passes it
 * between Android components as a Parcelable HideItem.
 */
package com.elrelin.melbenex.model

import android.os.Parcel
import android.os.Parcelable

data class PhotoItem(
    val id: Long = 0,
    val displayName: String,
    val pathPhoto: String,
    val oldPathPhoto: String? = null,
    val moveDate: Long = 0
) : HideItem(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in the
     * same order and with the same types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeString(displayName)
        writeString(pathPhoto)
        writeString(oldPathPhoto)
        writeLong(moveDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoItem> {
            // The !! reads throw if displayName or pathPhoto was written as null; only
            // oldPathPhoto may come back null.
            override fun createFromParcel(parcel: Parcel) = PhotoItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<PhotoItem>(size)
        }
    }
}
