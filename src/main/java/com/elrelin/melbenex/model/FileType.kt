/*
 * Code switches on the int in type, so each constant's value must stay unique and unchanged.
 */
package com.elrelin.melbenex.model

/**
 * Kinds of recoverable file. The type values are kept apart from the request codes that share a
 * `when` with them (3, 100-107) and from the recycle bin's "All" filter value (4).
 */
enum class FileType(val type: Int) {
    PHOTO(0),
    VIDEO(1),
    AUDIO(2),
    DOCUMENT(5),
    ZIP(6),
    CONTACT(7)
}
