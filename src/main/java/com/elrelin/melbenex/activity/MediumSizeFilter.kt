package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanModel
import app.contacts.AppConstants

/**
 * Range [TIMEOUT_50_SECONDS, TIMEOUT_500_SECONDS), adjoining the small and large ranges.
 */
val MediumSizeFilter: (ScanModel) -> Boolean = {
    val size = it.length
    size >= AppConstants.TIMEOUT_50_SECONDS && size < AppConstants.TIMEOUT_500_SECONDS
}
