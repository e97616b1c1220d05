package com.tencent.mtt.miniqb.basemodule.ui.ripple;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A press highlight: while the view is pressed a circle of the colour is drawn under its content.
 * Setting mVisible to false hides it (a disabled button).
 */
public class RippleBackground extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean mVisible;

    public RippleBackground(int color) {
        paint.setColor(color);
    }

    /** Makes this the view's background; with keepBackground the old one stays when it exists. */
    public void attachToView(View view, boolean keepBackground) {
        if (view == null) return;
        if (keepBackground && view.getBackground() != null) return;
        view.setBackground(this);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean pressed = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed) pressed = true;
        }
        if (pressed != mVisible) {
            mVisible = pressed;
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mVisible) return;
        Rect b = getBounds();
        float r = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
