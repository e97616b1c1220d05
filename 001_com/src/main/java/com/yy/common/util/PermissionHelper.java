/*
 * At most one notice exists at a time. requestPermission first removes the previous notice, then
 * adds a TextView across the top of the activity's decor view and remembers it weakly for release.
 */
package com.yy.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * While the app asks for a permission, a notice at the top of the screen tells the user what it
 * is used for; release() takes the notice away.
 */
public final class PermissionHelper {
    private static WeakReference<View> sNotice;

    private PermissionHelper() {
    }

    public static void requestPermission(Activity activity, PermissionType type, String purpose) {
        // This runs before the checks, so even a null or finishing activity takes down the old
        // notice.
        release();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TextView notice = new TextView(activity);
        notice.setText(purpose);
        notice.setTextColor(Color.WHITE);
        notice.setBackgroundColor(0xCC000000);
        // setPadding takes pixels, so the padding does not scale with screen density.
        notice.setPadding(32, 32, 32, 32);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(notice, params);
        sNotice = new WeakReference<>(notice);
    }

    public static void release() {
        View notice = sNotice == null ? null : sNotice.get();
        // A notice that was already collected or detached is only forgotten.
        if (notice != null && notice.getParent() instanceof ViewGroup) {
            ((ViewGroup) notice.getParent()).removeView(notice);
        }
        sNotice = null;
    }
}
