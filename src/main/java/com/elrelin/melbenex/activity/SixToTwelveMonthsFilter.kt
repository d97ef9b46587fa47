/*
 * Matches items whose age against currentTime falls in [SIX_MONTHS_MILLIS, ONE_YEAR_MILLIS), the
 * range between the six months and one to two years filters.
 */
package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanModel
import app.contacts.AppConstants

class SixToTwelveMonthsFilter(private val currentTime: Long) : (ScanModel) -> Boolean {
    override fun invoke(scanModel: ScanModel): Boolean {
        val diff = currentTime - scanModel.monthDateLong
        return diff >= AppConstants.SIX_MONTHS_MILLIS && diff < AppConstants.ONE_YEAR_MILLIS
    }
}
