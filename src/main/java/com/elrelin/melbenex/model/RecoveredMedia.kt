/*
 * Holds one recovered media item, with size, date and duration kept as strings.
 */
package com.elrelin.melbenex.model

data class RecoveredMedia(val name: String, val path: String, val date: String, val size: String, val duration: String)
