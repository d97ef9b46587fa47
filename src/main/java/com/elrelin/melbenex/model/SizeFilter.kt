/*
 * Three size buckets, ordered from smallest files to largest.
 */
package com.elrelin.melbenex.model

/** Size ranges of the filter dialog; each maps to one size predicate in BaseScanActivity. */
enum class SizeFilter {
    SMALL,
    MEDIUM,
    LARGE
}
