/*
 * Draws a download row's icon centred by the ImageView, then a progress ring on top. setProgress
 * and setState store their value and invalidate, and onDraw turns the percent into a clockwise arc
 * from the top, coloured by state.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

/** The pause/resume button of a download row, with the progress drawn as a ring around it. */
public class DownloadProgressView extends ImageView {
    public enum State {
        STATE_ONGING,
        STATE_PAUSED
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;
    /**
     * Starts paused, so a new view draws its ring in gray.
     */
    private State state = State.STATE_PAUSED;

    public DownloadProgressView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
        setScaleType(ScaleType.CENTER);
    }

    /** Percent, clamped to 0..100. */
    public void setProgress(int percent) {
        // E.g. 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setState(State state) {
        this.state = state;
        invalidate();
    }

    public State getState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by the stroke width so the 4 px stroke is not cut off at the view's
        // edges.
        float inset = ringPaint.getStrokeWidth();
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ringPaint.setColor(state == State.STATE_ONGING ? 0xFF2F7CF6 : Color.GRAY);
        // -90 degrees is the top of the circle; each percent is 3.6 degrees, so 25 sweeps a
        // quarter turn and 100 the full circle.
        canvas.drawArc(ring, -90f, progress * 3.6f, false, ringPaint);
    }
}
