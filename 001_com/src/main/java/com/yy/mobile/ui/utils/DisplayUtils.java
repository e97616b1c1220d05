package com.yy.mobile.ui.utils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtils {

    /**
     * dp to pixels for the context's display, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dip2px(context, dpValue);
    }

    /**
     * dp to pixels for the system display.
     */
    public static int dp(int dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
