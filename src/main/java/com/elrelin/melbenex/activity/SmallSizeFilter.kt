package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanModel
import app.contacts.AppConstants

/**
 * Lengths in [ONE_LONG, TIMEOUT_50_SECONDS). Lengths below ONE_LONG match no size filter.
 */
val SmallSizeFilter: (ScanModel) -> Boolean = {
    val size = it.length
    size >= AppConstants.ONE_LONG && size < AppConstants.TIMEOUT_50_SECONDS
}
