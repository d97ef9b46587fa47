/*
 * Matches items whose monthDateLong lies at least ONE_YEAR_MILLIS and less than TWO_YEARS_MILLIS
 * before the captured currentTime.
 */
package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanModel
import app.contacts.AppConstants

class OneToTwoYearsFilter(private val currentTime: Long) : (ScanModel) -> Boolean {
    override fun invoke(scanModel: ScanModel): Boolean {
        val diff = currentTime - scanModel.monthDateLong
        return diff >= AppConstants.ONE_YEAR_MILLIS && diff < AppConstants.TWO_YEARS_MILLIS
    }
}
