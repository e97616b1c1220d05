/*
 * Wraps a bitmap or a drawable in a TintDrawable of one colour, returning null for null input.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Tinted copies of bitmaps and drawables. */
public class DrawableUtil {
    public static Drawable tintedBitmap(Bitmap bitmap, int color) {
        if (bitmap == null) return null;
        return new TintDrawable(new BitmapDrawable(Resources.getSystem(), bitmap), color);
    }

    public static Drawable tintedDrawable(Drawable drawable, int color) {
        if (drawable == null) return null;
        // mutate() keeps the colour filter off other drawables that share the same constant state.
        return new TintDrawable(drawable.mutate(), color);
    }
}
