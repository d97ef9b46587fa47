/*
 * Rating choices; BottomSheetPromptFragment preselects EXCELLENT, ordinal 2.
 */
package rating

/**
 * The three answers RatingFragment offers; the order matches its SELECTED_KEY values 0..2.
 */
enum class Rating {
    BAD,
    GOOD,
    EXCELLENT
}
