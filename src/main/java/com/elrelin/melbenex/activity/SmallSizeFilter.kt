package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanModel
import app.contacts.AppConstants

/**
 * Lengths in [ONE_BYTE, SIZE_50_KB). Lengths below ONE_BYTE match no size filter.
 */
val SmallSizeFilter: (ScanModel) -> Boolean = {
    val size = it.length
    size >= AppConstants.ONE_BYTE && size < AppConstants.SIZE_50_KB
}
