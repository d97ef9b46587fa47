/*
 * Holds one language choice with its locale, label, flag and selection state.
 */
package com.elrelin.melbenex.model

import java.util.Locale

/**
 * Because isSelected is a var, toggling it also changes equals and hashCode results.
 */
data class LanguageModel(
    val locale: Locale,
    val displayLanguage: String,
    val flagIcon: String,
    var isSelected: Boolean = false
)
