/*
 * Subclasses hand a fixed coordinate array to the protected constructor, and getLines returns that
 * same array, not a copy, so changing it changes the drawing.
 */
package com.elrelin.melbenex.widget.actionview;

/**
 * An icon that ActionView draws: line segments in a unit square, four numbers each
 * (startX, startY, endX, endY), 0..1 from the top left.
 */
public abstract class Action {
    protected final float[] lines;

    protected Action(float[] lines) {
        this.lines = lines;
    }

    public float[] getLines() {
        return lines;
    }
}
