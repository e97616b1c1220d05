/*
 * Hides the soft keyboard through the InputMethodManager, using the window token of a given view
 * or of an activity's focused view.
 */
package com.yy.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public final class ImeUtil {

    private ImeUtil() {
    }

    public static void hideIME(Context context, View view) {
        // Null input makes the call a no-op rather than a crash.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideIME(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still identifies the activity's
        // window, so the keyboard can be hidden anyway.
        hideIME(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }
}
