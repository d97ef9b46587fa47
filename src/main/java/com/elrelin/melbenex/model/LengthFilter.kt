/*
 * Three buckets of video length; the names state the bounds in minutes.
 */
package com.elrelin.melbenex.model

/** Video length ranges of the filter dialog; each maps to one length predicate in BaseScanActivity. */
enum class LengthFilter {
    ZERO_TO_FIVE_MINUTES,
    FIVE_TO_THIRTY_MINUTES,
    THIRTY_PLUS_MINUTES
}
