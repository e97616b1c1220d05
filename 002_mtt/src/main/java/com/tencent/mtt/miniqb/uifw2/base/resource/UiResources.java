package com.tencent.mtt.miniqb.uifw2.base.resource;

import android.content.res.Resources;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

/**
 * Sizes of the widget kit. The same class is also spelled UIResources (imports point here).
 */
public class UiResources {
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static class Dimens {
        public static final int bottomSheetMaxHeight = dp2px(400f);
        public static final int hollowButtonTextSize = dp2px(14f);
        public static final int progressButtonTextSize = dp2px(14f);
        public static final int midpageButtonTextSize = dp2px(16f);
        public static final int buttonPadding = dp2px(12f);
    }
}
