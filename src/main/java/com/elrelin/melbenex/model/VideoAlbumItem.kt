package com.elrelin.melbenex.model

/**
 * A video album as the vault shows it: its name, group id and hidden videos.
 */
data class VideoAlbumItem(
    val name: String,
    val id: Long,
    val videos: ArrayList<VideoItem>,
)
