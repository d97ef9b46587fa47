/*
 * Builds the point list for Action as a back arrow, mirrored left to right when the context's
 * configuration lays out right to left.
 */
package com.elrelin.melbenex.widget.actionview;

import android.content.Context;
import android.view.View;

/** A back arrow, pointing to the start side of the layout (right in right-to-left layouts). */
public class BackAction extends Action {
    public BackAction(Context context) {
        super(arrow(context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL));
    }

    private static float[] arrow(boolean rtl) {
        float[] lines = {0.2f, 0.5f, 0.8f, 0.5f, 0.2f, 0.5f, 0.45f, 0.25f, 0.2f, 0.5f, 0.45f, 0.75f};
        if (rtl) {
            // Each even-index value v becomes 1 - v and odd-index values stay, so the shared start
            // point at 0.2 moves to 0.8.
            for (int i = 0; i < lines.length; i += 2) lines[i] = 1f - lines[i];
        }
        return lines;
    }
}
