package com.tencent.mtt.miniqb.basemodule.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

/**
 * Fills the area uncovered when a page is pulled sideways past its edge. The left side shows a
 * back arrow while the web view can go back, the right side a forward arrow while it can go forward.
 */
public class OverScrollBackground extends Drawable {
    private final IX5WebViewBase webView;
    private final boolean left;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverScrollBackground(IX5WebViewBase webView, boolean left) {
        this.webView = webView;
        this.left = left;
        paint.setStrokeWidth(6f);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawColor(0xFFE0E0E0);
        boolean canMove = webView != null && (left ? webView.canGoBack() : webView.canGoForward());
        if (!canMove || b.width() <= 0) {
            return;
        }
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        float half = Math.min(b.width(), b.height()) / 4f;
        float tip = left ? cx - half / 2 : cx + half / 2;
        float tail = left ? cx + half / 2 : cx - half / 2;
        int alpha = paint.getAlpha();
        paint.setColor(0xFF888888);
        paint.setAlpha(alpha);
        Path arrow = new Path();
        arrow.moveTo(tail, cy - half);
        arrow.lineTo(tip, cy);
        arrow.lineTo(tail, cy + half);
        canvas.drawPath(arrow, paint);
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
