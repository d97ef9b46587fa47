/*
 * Empty marker class with no fields, so only its type carries meaning.
 */
package com.elrelin.melbenex.model.helper;

public final class NoEvent {
}
