package com.tencent.mtt.miniqb.uifw2.base.resource;

/** dp to px for the widget kit. */
public class ResourceUtils {
    public static int dpToPx(float dp) {
        return UiResources.dp2px(dp);
    }
}
