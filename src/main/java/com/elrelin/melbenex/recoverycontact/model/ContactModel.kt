/*
 * Holds one contact's identifiers, name, photo and lists of phone numbers, emails, birthdays and
 * anniversaries, and orders contacts by name. Ordering runs each name through stripDiacritics,
 * then puts letter-initial names before other names and empty names last, and compares the rest
 * case-insensitively.
 */
package com.elrelin.melbenex.recoverycontact.model

import app.extensions.stripDiacritics
import java.io.Serializable

data class ContactModel(
    val rawId: Int,
    val contactId: Int,
    var name: String,
    var photoUri: String,
    var phoneNumbers: ArrayList<String>,
    var emails: ArrayList<String>,
    var birthdays: ArrayList<String>,
    var anniversaries: ArrayList<String>,
    var monthDateLong: Long,
    var monthDateString: String,
) : Comparable<ContactModel>, Serializable {

    override fun compareTo(other: ContactModel): Int {
        val normalizedFirst = name.stripDiacritics()
        val normalizedSecond = other.name.stripDiacritics()

        // A null start character means an empty name, so the two letter checks below only fire
        // when both names are non-empty and empty names reach the later checks.
        val startCharFirst = normalizedFirst.firstOrNull()
        val startCharSecond = normalizedSecond.firstOrNull()

        val isFirstLetter = startCharFirst?.isLetter() == true
        val isSecondLetter = startCharSecond?.isLetter() == true

        // names starting with a letter come before other names
        return if (isFirstLetter && startCharSecond?.isLetter() == false)
            -1
        else if (startCharFirst?.isLetter() == false && isSecondLetter)
            1
        else if (normalizedFirst.isEmpty() && normalizedSecond.isNotEmpty()) // empty names at the end
            1
        else if (normalizedFirst.isNotEmpty() && normalizedSecond.isEmpty())
            -1
        else
            normalizedFirst.compareTo(normalizedSecond, true)
    }
}
