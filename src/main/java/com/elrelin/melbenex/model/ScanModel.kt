/*
 * One base class and four typed subclasses for scan results. The subclasses pass every shared
 * value through unchanged and add only what their kind needs: cover art for audio and duration for
 * video. All shared fields are fixed at construction, while the check flag changes as the user
 * selects results.
 */
package com.elrelin.melbenex.model

/**
 * One file found by a scan: its name, path, modification time, length in bytes, formatted size and
 * the month it falls in (start of month in millis, and the label results are grouped by).
 */
open class ScanModel(
    val name: String,
    val path: String,
    val lastModified: Long,
    val length: Long,
    val size: String,
    val monthDateLong: Long,
    val monthDateString: String,
) {
    /**
     * Selection state; false for every new result.
     */
    var isCheck: Boolean = false
}

class ScanPhoto(
    name: String, path: String, lastModified: Long, length: Long, size: String,
    monthDateLong: Long, monthDateString: String,
) : ScanModel(name, path, lastModified, length, size, monthDateLong, monthDateString)

class ScanDocument(
    name: String, path: String, lastModified: Long, length: Long, size: String,
    monthDateLong: Long, monthDateString: String,
) : ScanModel(name, path, lastModified, length, size, monthDateLong, monthDateString)

class ScanAudio(
    name: String, path: String, lastModified: Long, length: Long, size: String,
    monthDateLong: Long, monthDateString: String,
) : ScanModel(name, path, lastModified, length, size, monthDateLong, monthDateString) {
    /**
     * Null until artwork is set, because it is not a constructor argument.
     */
    var albumArt: android.graphics.drawable.Drawable? = null
}

class ScanVideo(
    name: String, path: String, lastModified: Long, length: Long, size: String,
    monthDateLong: Long, monthDateString: String,
    val duration: Long,
    private val durationString: String,
) : ScanModel(name, path, lastModified, length, size, monthDateLong, monthDateString) {
    /**
     * Returns the preformatted text given at construction; the raw number stays in duration.
     */
    fun getStringDuration(): String = durationString
}
