/*
 * Hands Action two diagonal segments across the unit square, forming a cross.
 */
package com.elrelin.melbenex.widget.actionview;

/** A cross: leaves select mode. */
public class CloseAction extends Action {
    public CloseAction() {
        super(new float[]{0.25f, 0.25f, 0.75f, 0.75f, 0.25f, 0.75f, 0.75f, 0.25f});
    }
}
