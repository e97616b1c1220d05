package com.yy.mobile.ui.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to pixels for the context's display, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
