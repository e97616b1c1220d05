/*
 * Wraps one X5 history item so that its saved base layer can be drawn wherever this drawable's
 * bounds are placed, and reports the size it was given as its intrinsic size.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.tencent.smtt.export.external.interfaces.IX5WebHistoryItem;

/** A history entry's saved page picture as a drawable of the page's size (for page-flip snapshots). */
public class WebPageDrawable extends Drawable {
    private final IX5WebHistoryItem history;
    private final int width;
    private final int height;
    private final boolean fullDraw;

    public WebPageDrawable(IX5WebHistoryItem history, int width, int height, boolean fullDraw) {
        this.history = history;
        this.width = width;
        this.height = height;
        this.fullDraw = fullDraw;
        // Bounds start at the origin with the given size, so the drawable can be drawn before any
        // caller sets bounds.
        setBounds(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn when there is no history item or it can't draw its base layer.
        if (history != null && history.canDrawBaseLayer()) {
            int save = canvas.save();
            // The layer draws in its own coordinates, so the canvas is clipped to the bounds and
            // its origin is moved to their top-left. For example, bounds (100,0,400,600) put the
            // layer's (0,0) at canvas x 100, and restoreToCount undoes both changes.
            canvas.clipRect(getBounds());
            canvas.translate(getBounds().left, getBounds().top);
            history.drawBaseLayer(canvas, fullDraw);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
