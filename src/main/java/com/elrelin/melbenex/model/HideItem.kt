/*
 * Mutable base with two fields and no behaviour; subclasses inherit both fields with their
 * defaults.
 */
package com.elrelin.melbenex.model

/**
 * Base of the hidden photo and video items shown in the vault: the group (type) they belong to,
 * -1 the default group unless set, and whether they are selected.
 */
open class HideItem {
    var type: Long = -1
    var isEnable: Boolean = false
}
