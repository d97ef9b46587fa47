/*
 * Checks three helpers. normalizePhoneNumber drops spaces, brackets and dashes but keeps a leading
 * plus and turns letters into keypad digits. toggleItem adds a missing item and removes a present
 * one. toggleKeepOne does the same but refuses to remove the last item.
 */
package com.elrelin.melbenex.recoverycontact

import app.extensions.normalizePhoneNumber
import app.extensions.toggleItem
import app.extensions.toggleKeepOne
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactRulesTest {

    @Test
    fun phoneNumbersLoseTheirFormattingButKeepThePlusAndDialLetters() {
        assertEquals("+15551234567", "+1 (555) 123-4567".normalizePhoneNumber())
        // Letters become keypad digits, so FLOWERS turns into 3569377.
        assertEquals("18003569377", "1-800-FLOWERS".normalizePhoneNumber())
    }

    @Test
    fun toggleItemAddsAndRemoves() {
        val list = mutableListOf("a")
        list.toggleItem("b")
        assertEquals(listOf("a", "b"), list)
        list.toggleItem("a")
        list.toggleItem("b")
        assertEquals(emptyList<String>(), list)
    }

    @Test
    fun toggleKeepOneNeverEmptiesTheList() {
        val list = mutableListOf("a", "b")
        list.toggleKeepOne("a")
        assertEquals(listOf("b"), list)
        list.toggleKeepOne("b")
        // b is the only item left, so removing it is refused and the list stays the same.
        assertEquals(listOf("b"), list)
        list.toggleKeepOne("c")
        assertEquals(listOf("b", "c"), list)
    }
}
