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

    /**
     * Order: names starting with a letter, then other non-empty names, then empty names; ties
     * compare case-insensitively after stripping diacritics.
     */
    override fun compareTo(other: ContactModel): Int {
        val normalizedFirst = name.stripDiacritics()
        val normalizedLst = other.name.stripDiacritics()

        // An empty name gives null here, which fails both letter tests, so it falls to the
        // emptiness checks.
        val startCharFirst = normalizedFirst.firstOrNull()
        val startCharSecond = normalizedLst.firstOrNull()

        // isLetter accepts any Unicode letter, not only Latin.
        val isFirstLatinLetter = startCharFirst?.isLetter() == true
        val isSecondLatinLetter = startCharSecond?.isLetter() == true

        // names starting with a letter come before other names
        return if (isFirstLatinLetter && startCharSecond?.isLetter() == false)
            -1
        else if (startCharFirst?.isLetter() == false && isSecondLatinLetter)
            1
        else if (normalizedFirst.isEmpty() && normalizedLst.isNotEmpty()) // empty names at the end
            1
        else if (normalizedFirst.isNotEmpty() && normalizedLst.isEmpty())
            -1
        else
            normalizedFirst.compareTo(normalizedLst, true)
    }
}
