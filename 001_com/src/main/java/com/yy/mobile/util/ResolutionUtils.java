/*
 * Reads the screen width and height in pixels from the display metrics of a context's resources.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public final class ResolutionUtils {

    private ResolutionUtils() {
    }

    public static int getScreenWidth(Context context) {
        // There is no null check, so a null context throws NullPointerException.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
