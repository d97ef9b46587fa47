/*
 * Four age buckets, ordered from newest files to oldest.
 */
package com.elrelin.melbenex.model

/** Age ranges of the filter dialog; each maps to one time predicate in BaseScanActivity. */
enum class TimeFilter {
    SIX_MONTHS,
    SIX_TO_TWELVE_MONTHS,
    ONE_TO_TWO_YEARS,
    TWO_PLUS_YEAR
}
