/*
 * Draws an inline image in text so that it sits vertically centred on the line and gets horizontal
 * space around it. getSize reserves the width and, when asked, rewrites the line's font metrics
 * around the drawable's height. draw then translates the canvas to centre the drawable between the
 * line's top and bottom. The space on the sides is either padding on both sides or separate start
 * and end offsets. Any alignment other than VERTICAL_ALIGN_CENTER goes straight to ImageSpan in
 * both methods.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.yy.mobile.util.log.MLog;

/**
 * @category ImageSpan 可根据TextView内字体大小自适应
 */
public class CustomImageSpan extends ImageSpan {

    public final static int VERTICAL_ALIGN_CENTER = 2;
    /**
     * When either offset is non-zero, the offsets replace padding in both getSize and draw.
     */
    public float startOffset = 0;
    public float endOffset = 0;
    public float padding = 0;

    public CustomImageSpan(Drawable d) {
        super(d, VERTICAL_ALIGN_CENTER);
    }

    public CustomImageSpan(Drawable d, int verticalAlignment, float padding) {
        super(d, verticalAlignment);
        this.padding = padding;
    }

    public CustomImageSpan(Drawable d, int verticalAlignment, float startOffset, float endOffset) {
        super(d, verticalAlignment);
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public CustomImageSpan(Drawable d, String source) {
        super(d, source, VERTICAL_ALIGN_CENTER);
    }

    public CustomImageSpan(Drawable d, float padding) {
        super(d, VERTICAL_ALIGN_CENTER);
        this.padding = padding;
    }

    public CustomImageSpan(Drawable d, float startOffset, float endOffset) {
        super(d, VERTICAL_ALIGN_CENTER);
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public CustomImageSpan(Context context, int resourceId) {
        super(context, resourceId, VERTICAL_ALIGN_CENTER);
    }

    /**
     * The width uses the bounds' right edge, not the drawable's width, so the bounds are expected
     * to start at x = 0.
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        if (mVerticalAlignment != VERTICAL_ALIGN_CENTER)
            return super.getSize(paint, text, start, end, fontMetricsInt);

        Drawable d = getDrawable();
        // A null drawable reserves no width, and draw likewise skips it.
        if (d == null) {
            MLog.warn("CustomImageSpan", "vivo7.1 crash protected");
            return 0;
        }
        Rect rect = d.getBounds();

        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Example: paint top -30, bottom 8 gives fontHeight 38 and centerY 9. A drawable
            // height of 40 then gives ascent = top = -29 and descent = bottom = 11, so the line is
            // at least as tall as the image.
            int centerY = fontHeight / 4;
            int cp = drHeight / 2 - centerY;
            fontMetricsInt.top = fontMetricsInt.ascent = -(drHeight / 2 + centerY);
            fontMetricsInt.bottom = fontMetricsInt.descent = cp;
        }
        if (startOffset != 0 || endOffset != 0)
            return (int) (rect.right + startOffset + endOffset);
        return (int) (rect.right + padding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        if (mVerticalAlignment != VERTICAL_ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }

        Drawable d = getDrawable();
        if (d == null)
            return;

        // The save and restore pair keeps the translate from shifting later drawing on the same
        // canvas.
        canvas.save();
        if (startOffset != 0 || endOffset != 0)
            x += startOffset;
        else
            x += padding;

        // Example: line top 0, bottom 50 and a bounds bottom of 40 give a transY of 5, which
        // centres the image in the line box.
        int transY = top + (bottom - top - d.getBounds().bottom) / 2;
        canvas.translate(x, transY);
        if (d instanceof BitmapDrawable) {
            BitmapDrawable b = (BitmapDrawable) d;
            // A null or recycled bitmap is skipped, because drawing a recycled bitmap throws.
            if (b.getBitmap() != null && !b.getBitmap().isRecycled()) {
                d.draw(canvas);
            }
        } else {
            d.draw(canvas);
        }
        canvas.restore();
    }
}
