/*
 * Matches items whose monthDateLong lies TWO_YEARS_MILLIS or more before currentTime, with no
 * upper limit.
 */
package com.elrelin.melbenex.activity

import com.elrelin.melbenex.model.ScanModel
import app.contacts.AppConstants

class TwoPlusYearsFilter(private val currentTime: Long) : (ScanModel) -> Boolean {
    override fun invoke(scanModel: ScanModel): Boolean {
        return currentTime - scanModel.monthDateLong >= AppConstants.TWO_YEARS_MILLIS
    }
}
