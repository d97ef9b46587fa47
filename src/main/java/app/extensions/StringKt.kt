/*
 * String helpers that remove diacritics, build an uppercase initial, normalize phone numbers and
 * take the last nine characters.
 */
package app.extensions

import android.telephony.PhoneNumberUtils
import java.text.Normalizer
import java.util.Locale
import kotlin.math.max

val diacriticsRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

/**
 * Falls back to "A" when the stripped string is empty.
 */
fun String.firstLetter() = stripDiacritics().toCharArray().getOrNull(0)?.toString()?.uppercase(Locale.getDefault()) ?: "A"

fun String.normalizePhoneNumber() = PhoneNumberUtils.normalizeNumber(this)

/**
 * NFD splits "é" into "e" plus a combining mark, which the regex then removes.
 */
fun String.stripDiacritics() = Normalizer.normalize(this, Normalizer.Form.NFD).replace(diacriticsRegex, "")

fun String.lastNineChars() : String {
    val stripped = this.stripDiacritics()
    return stripped.substring(max(0, stripped.length - 9)) // Handles the short case.
}
