/*
 * Wraps another drawable and renders it once, at its intrinsic size, into a bitmap taken from
 * MidPageWebViewFrame.BitmapPool, then draws that bitmap scaled to its own bounds. The bitmap is
 * made lazily on the first draw, or earlier through generateBitmapIfNeeded, and destroy hands it
 * back to the pool. After destroy the wrapped drawable is gone, so the instance must not be drawn
 * or measured again.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;

/**
 * 一层封装，用于缓存Drawable画面
 */
public class NativeBitmapWrappedDrawable extends Drawable implements Releasable
{
    private Bitmap cachedBitmap;
    private Drawable wrappedDrawable;
    /**
     * Guards destroy against a second call. It is volatile so a call from another thread sees the
     * change.
     */
    private volatile boolean destroyed = false;

    public NativeBitmapWrappedDrawable(Drawable drawable, int defaultSrc)
    {
        this.wrappedDrawable = drawable;
    }

    @Override
    protected void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);
        // Forwarded, but generateBitmap later sets the wrapped bounds back to the intrinsic size
        // for rendering.
        wrappedDrawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth()
    {
        return wrappedDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight()
    {
        return wrappedDrawable.getIntrinsicHeight();
    }

    public void generateBitmap()
    {
        int bitmapWidth = getIntrinsicWidth(), bitmapHeight = getIntrinsicHeight();
        // A wrapped drawable with no intrinsic size, such as a plain color that reports -1, yields
        // no bitmap, and nothing is drawn.
        if (bitmapWidth > 0 && bitmapHeight > 0)
        {
            try
            {
                cachedBitmap = MidPageWebViewFrame.BitmapPool.obtain(bitmapWidth, bitmapHeight);
            } catch (OutOfMemoryError e)
            {
                // On OutOfMemoryError no bitmap is kept, and the next draw tries again.
                cachedBitmap = null;
            }

            // OOM时cachedBitmap为null
            if (cachedBitmap != null)
            {
                Canvas canvas = new Canvas(cachedBitmap);
                wrappedDrawable.setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
                wrappedDrawable.draw(canvas);
            }
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        Rect bound = getBounds();
        // Empty bounds are rejected with an exception instead of being drawn.
        if (bound.width() <= 0 || bound.height() <= 0)
        {
            throw new IllegalArgumentException("WebViewDrawable's size can't be negative or zero");
        }
        Log.d("NativeBitmapWrappedDrawable", "draw frame");

        if (cachedBitmap == null)
        {
            Log.d("NativeBitmapWrappedDrawable", "draw frame,generateBitmapNowWithIntrinisicSize");
            generateBitmap();
        }

        Log.d("NativeBitmapWrappedDrawable", "draw frame,draw mNativeBitmap");
        // The cached bitmap is stretched to the bounds. It is drawn with no paint, so an alpha set
        // after rendering does not affect it.
        if (cachedBitmap != null)
            canvas.drawBitmap(cachedBitmap, null, bound, null);
    }

    @Override
    public void setAlpha(int alpha)
    {
        wrappedDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void destroy()
    {
        // A second destroy throws IllegalStateException.
        if (destroyed)
        {
            throw new IllegalStateException("Instance " + this + " has already been destroyed before");
        }

        if (cachedBitmap != null)
        {
            MidPageWebViewFrame.BitmapPool.recycle(cachedBitmap);
            cachedBitmap = null;
        }

        wrappedDrawable = null;

        destroyed = true;
    }

    public void generateBitmapIfNeeded()
    {
        // Only picture and web-page drawables are rendered ahead of time; others wait for their
        // first draw.
        if (cachedBitmap == null
                && (wrappedDrawable instanceof PictureDrawable || wrappedDrawable instanceof WebPageDrawable))
        {
            generateBitmap();
        }
    }
}
