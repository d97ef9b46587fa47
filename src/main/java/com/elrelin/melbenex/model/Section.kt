/*
 * Position holders for the date headers placed between grouped list items.
 */
package com.elrelin.melbenex.model

/** A header in a sectioned list: where its first item stands, and where the header itself lands. */
open class Section(val firstPosition: Int) {
    /**
     * Starts at 0 and must be assigned before the header's place in the list is read.
     */
    var sectionedPosition: Int = 0
}

class DateSection(firstPosition: Int, private val title: String) : Section(firstPosition) {
    fun getTitle(): String = title
}

/** View types of SectionWrapperAdapter; the wrapped adapter's own types are shifted by one. */
enum class SectionedType(val value: Int) {
    HEADER(0)
}
