/*
 * A small clickable view that draws one Action as white rounded strokes scaled to its padded
 * content area. setAction swaps the icon, spins the view a full turn and redraws. onDraw maps each
 * unit-square coordinate to pixels on every frame.
 */
package com.elrelin.melbenex.widget.actionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The toolbar button of the vault lists that draws its Action (BackAction or CloseAction). The
 * screens read {@link #getAction()} to tell whether select mode is on.
 */
public class ActionView extends View {
    public static final int ROTATE_CLOCKWISE = 0;
    public static final int ROTATE_COUNTER_CLOCKWISE = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Action action;

    public ActionView(Context context) {
        this(context, null);
    }

    public ActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Two density-independent pixels, for example 6 px on a screen with density 3.0.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setClickable(true);
        // Starts with the back icon, so getAction returns non-null until null is passed to
        // setAction.
        action = new BackAction(context);
    }

    public Action getAction() {
        return action;
    }

    /** Shows the action with a full turn, clockwise or counter-clockwise. */
    public void setAction(Action action, int rotation) {
        this.action = action;
        // A full turn ends where it started, so only the motion shows. rotationBy adds to any
        // rotation that is already running.
        animate().rotationBy(rotation == ROTATE_COUNTER_CLOCKWISE ? -360f : 360f).setDuration(200);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null action leaves the view blank.
        if (action == null) return;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float[] lines = action.getLines();
        // Same length as lines, so drawLines reads one segment from every four floats.
        float[] points = new float[lines.length];
        for (int i = 0; i < lines.length; i += 2) {
            // Even indexes are x and odd ones are y. For example, on a 48x48 view with 12 px
            // padding, 0.5 maps to 12 + 0.5 * 24 = 24.
            points[i] = getPaddingLeft() + lines[i] * w;
            points[i + 1] = getPaddingTop() + lines[i + 1] * h;
        }
        canvas.drawLines(points, paint);
    }
}
