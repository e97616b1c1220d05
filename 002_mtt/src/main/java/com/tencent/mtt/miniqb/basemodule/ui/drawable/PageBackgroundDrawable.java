/*
 * Draws a white page with evenly spaced light grey bars until setShowing(false), after which draw
 * returns at once. The grey bars follow the alpha given to setAlpha.
 */
package com.tencent.mtt.miniqb.basemodule.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The web view's backdrop while its first page loads: a white page with grey placeholder lines.
 * Once hidden it draws nothing.
 */
public class PageBackgroundDrawable extends Drawable {
    private final Paint paint = new Paint();
    private boolean showing = true;

    public void setShowing(boolean showing) {
        this.showing = showing;
        // invalidateSelf asks the owning view to redraw, so hiding or showing takes effect without
        // any other call.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!showing) {
            return;
        }
        Rect b = getBounds();
        canvas.drawColor(Color.WHITE);
        // setColor would reset the paint's alpha, so the alpha from setAlpha is moved into the top
        // byte and combined with the grey.
        paint.setColor((paint.getAlpha() << 24) | 0x00EEEEEE);
        // Bar thickness is a fortieth of the height, at least 1 px. With height 800 a bar is 20 px
        // and the first starts 40 px below the top. Bars repeat every 60 px, are inset 40 px on
        // each side, and stop before one would reach the bottom.
        int line = Math.max(1, b.height() / 40);
        for (int y = b.top + line * 2; y + line < b.bottom; y += line * 3) {
            canvas.drawRect(b.left + line * 2, y, b.right - line * 2, y + line, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
