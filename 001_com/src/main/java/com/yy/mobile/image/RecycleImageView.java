/*
 * Keeps the displayed flag of recycling bitmap drawables in step with the view. Every
 * setImageDrawable marks the new drawable shown and the previous one not shown, descending into
 * each layer of a LayerDrawable. Detaching from the window clears the image, so its drawable is
 * marked not shown.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that tells a RecycleBitmapDrawable when it starts and stops being shown, so the
 * bitmap can be recycled once neither a view nor the memory cache holds it.
 */
public class RecycleImageView extends ImageView {

    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing goes through setImageDrawable, so the current drawable is marked not shown
        // before the view leaves the window.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Read before super replaces it, so the old drawable can still be reached and unmarked.
        final Drawable previous = getDrawable();
        super.setImageDrawable(drawable);
        notifyDrawable(drawable, true);
        notifyDrawable(previous, false);
    }

    private static void notifyDrawable(Drawable drawable, boolean isDisplayed) {
        if (drawable instanceof RecycleBitmapDrawable) {
            ((RecycleBitmapDrawable) drawable).setDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layer = (LayerDrawable) drawable;
            for (int i = 0; i < layer.getNumberOfLayers(); i++) {
                notifyDrawable(layer.getDrawable(i), isDisplayed);
            }
        }
    }
}
