package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanModel
import app.contacts.AppConstants

/**
 * Range [SIZE_50_KB, SIZE_500_KB), adjoining the small and large ranges.
 */
val MediumSizeFilter: (ScanModel) -> Boolean = {
    val size = it.length
    size >= AppConstants.SIZE_50_KB && size < AppConstants.SIZE_500_KB
}
