package com.yy.peiwan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar handling for immersive pages: the content is laid out under a transparent status bar
 * with dark icons, and pages pad their top by the status bar height.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Transparent status bars exist from Android 4.4 (KitKat).
     */
    public static boolean isStatusBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Coloured status bars with dark icons exist from Android 6.0.
     */
    public static boolean isStatusBarTintColorSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The status bar height in px; 0 when unknown or the context is null.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Lays the activity out under a transparent status bar, with dark icons where supported.
     */
    public static void applyStatusBar(Activity activity) {
        if (activity == null || !isStatusBarSupported()) {
            return;
        }
        Window window = activity.getWindow();
        if (isStatusBarTintColorSupported()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            setStatusBarTranslucent(activity);
        }
    }

    /**
     * Applies the status bar again, e.g. when a page comes back to the front.
     */
    public static void updateStatusBar(Activity activity) {
        applyStatusBar(activity);
    }

    public static void setStatusBarTranslucent(Activity activity) {
        if (activity == null || !isStatusBarSupported()) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void hideStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
