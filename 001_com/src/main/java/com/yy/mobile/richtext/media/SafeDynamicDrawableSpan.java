/*
 * Replacement span that sizes and draws a drawable supplied by the subclass through loadDrawable,
 * keeping it only through a WeakReference. getSize and draw both go through getCachedDrawable,
 * which reloads whenever the reference is empty or cleared. The drawable can therefore be
 * collected between layout and drawing and be rebuilt on demand.
 */
package com.yy.mobile.richtext.media;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;

/**
 * A DynamicDrawableSpan implementation that holds its drawable weakly.
 */
public abstract class SafeDynamicDrawableSpan extends ReplacementSpan {
    private static final String TAG = "SafeDynamicDrawableSpan";
    /**
     * Any alignment other than ALIGN_BASELINE draws flush with the line bottom, as ALIGN_BOTTOM
     * does.
     */
    public static final int     ALIGN_BASELINE  = 0;
    public static final int     ALIGN_BOTTOM    = 1;
    protected final int         alignment;

    private WeakReference<Drawable> cachedDrawable;

    public SafeDynamicDrawableSpan() {
        alignment = ALIGN_BASELINE;
    }

    protected SafeDynamicDrawableSpan(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return this.alignment;
    }

    /**
     * loadDrawable must return a drawable with bounds set, since its bounds are read without a
     * null check. Bounds (0,0,48,32) give width 48, ascent and top of -32, and descent and bottom
     * of 0, so the line is made tall enough to hold the drawable above the baseline.
     */
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        MLog.trace(TAG, "getSize d's value is " + d);
        Rect rect = d.getBounds();

        if (fm != null) {
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return rect.right;
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        // Puts the drawable's bottom on the line bottom. For example, bottom 100 with bounds
        // bottom 40 gives 60. ALIGN_BASELINE lifts it by the font descent.
        int transY = bottom - b.getBounds().bottom;
        if (this.alignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    public abstract Drawable loadDrawable();

    /** Return dynamically loaded drawable. */
    private Drawable getCachedDrawable() {
        // A null result from loadDrawable is also stored, so the next call tries loading again.
        Drawable drawable = cachedDrawable != null ? cachedDrawable.get() : null;

        if (drawable == null) {
            drawable = loadDrawable();
            MLog.trace(TAG, "getCachedDrawable d's value is " + drawable);
            cachedDrawable = new WeakReference<Drawable>(drawable);
        }
        return drawable;
    }
}
