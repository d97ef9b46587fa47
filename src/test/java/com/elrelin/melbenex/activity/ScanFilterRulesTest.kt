/*
 * Pins the exact boundaries of the size, age and video-length predicates that the filter dialog
 * chooses from. photo and video build minimal items that vary only the field being tested. matches
 * applies several predicates to one item and returns a string of 0s and 1s, so one assertion shows
 * which ranges accept a value and proves the ranges neither overlap nor leave gaps. For example,
 * "010" means only the second predicate accepted.
 */
package com.elrelin.melbenex.activity

import app.contacts.AppConstants.ONE_YEAR_MILLIS
import app.contacts.AppConstants.SIX_MONTHS_MILLIS
import app.contacts.AppConstants.SIZE_500_KB
import app.contacts.AppConstants.SIZE_50_KB
import app.contacts.AppConstants.TWO_YEARS_MILLIS
import com.elrelin.melbenex.model.ScanPhoto
import com.elrelin.melbenex.model.ScanVideo
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit.MINUTES

/** Bounds of the size, age and length predicates the filter dialog selects. */
class ScanFilterRulesTest {
    /**
     * The same monthStart goes into two constructor slots, and length is the fourth argument. The
     * other fields are placeholders.
     */
    private fun photo(length: Long = 1, monthStart: Long = 0) =
        ScanPhoto("p.jpg", "/p.jpg", monthStart, length, "", monthStart, "")

    /**
     * Only the duration, the eighth argument, varies. Size is 1 and both time fields are 0.
     */
    private fun video(duration: Long) = ScanVideo("v.mp4", "/v.mp4", 0, 1, "", 0, "", duration, "")

    /** Which of the given predicates accept the item, as a string of 0/1. */
    private fun <T> matches(item: T, vararg filters: (T) -> Boolean) =
        filters.joinToString("") { if (it(item)) "1" else "0" }

    @Test
    fun sizeRangesMeetWithoutGapOrOverlap() {
        val sizes = arrayOf(SmallSizeFilter, MediumSizeFilter, LargeSizeFilter)
        // A zero size matches no range, so the small range starts at 1 byte.
        assertEquals("000", matches(photo(0), *sizes))
        assertEquals("100", matches(photo(1), *sizes))
        // Small is [1, SIZE_50_KB) and medium is [SIZE_50_KB, SIZE_500_KB). Each lower bound is
        // inclusive, as the pairs around it show.
        assertEquals("100", matches(photo(SIZE_50_KB - 1), *sizes))
        assertEquals("010", matches(photo(SIZE_50_KB), *sizes))
        assertEquals("010", matches(photo(SIZE_500_KB - 1), *sizes))
        assertEquals("001", matches(photo(SIZE_500_KB), *sizes))
        // Long.MAX_VALUE also matches none, so the large range has an upper bound below it.
        assertEquals("000", matches(photo(Long.MAX_VALUE), *sizes))
    }

    @Test
    fun ageRangesCountFromTheMonthStartAndMeetAtOneInstant() {
        // Ten years keeps now - age positive for every age tried here.
        val now = 10 * ONE_YEAR_MILLIS
        val ages = arrayOf(SixMonthsFilter(now), SixToTwelveMonthsFilter(now), OneToTwoYearsFilter(now), TwoPlusYearsFilter(now))
        // Age is measured from the month-start field, not the other time field.
        fun aged(age: Long) = photo(monthStart = now - age)
        assertEquals("1000", matches(aged(-1), *ages)) // a month start after now still counts as recent
        assertEquals("1000", matches(aged(SIX_MONTHS_MILLIS - 1), *ages))
        // An age of exactly six months moves to the second range: each older range includes its
        // lower bound.
        assertEquals("0100", matches(aged(SIX_MONTHS_MILLIS), *ages))
        assertEquals("0100", matches(aged(ONE_YEAR_MILLIS - 1), *ages))
        assertEquals("0010", matches(aged(ONE_YEAR_MILLIS), *ages))
        assertEquals("0010", matches(aged(TWO_YEARS_MILLIS - 1), *ages))
        assertEquals("0001", matches(aged(TWO_YEARS_MILLIS), *ages))
    }

    @Test
    fun lengthRangesSplitAtFiveAndThirtyMinutes() {
        val lengths = arrayOf(ZeroToFiveMinutesFilter, FiveToThirtyMinutesFilter, ThirtyPlusMinutesFilter)
        // Unlike size, a zero duration still counts, as the shortest range.
        assertEquals("100", matches(video(0), *lengths))
        assertEquals("100", matches(video(MINUTES.toMillis(5) - 1), *lengths))
        // MINUTES.toMillis(5) is 300000 ms, the first value in the middle range.
        assertEquals("010", matches(video(MINUTES.toMillis(5)), *lengths))
        assertEquals("010", matches(video(MINUTES.toMillis(30) - 1), *lengths))
        assertEquals("001", matches(video(MINUTES.toMillis(30)), *lengths))
    }
}
