/*
 * Matches items less than SIX_MONTHS_MILLIS older than currentTime, and items dated after it,
 * since a negative difference also passes.
 */
package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanModel
import app.contacts.AppConstants

class SixMonthsFilter(private val currentTime: Long) : (ScanModel) -> Boolean {
    override fun invoke(scanModel: ScanModel): Boolean {
        val diff = currentTime - scanModel.monthDateLong
        return diff < AppConstants.SIX_MONTHS_MILLIS
    }
}
