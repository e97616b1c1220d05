/*
 * A title-less dialog that closes on a touch outside it and, once given content, sits at the
 * bottom edge at full screen width. setContentLayout places the content and sizes the window. The
 * animation and status-bar setters only change window settings.
 */
package com.tencent.mtt.miniqb.basemodule.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** A full-width dialog held to the bottom of the screen around one content view. */
public class SheetDialog extends Dialog {
    public SheetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public void setContentLayout(View content) {
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The layout is applied after setContentView so the window takes full width with
            // wrapped height; the transparent background drops the platform dialog frame, leaving
            // the content's own background as the sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Slides in from the bottom when enabled; appears at once otherwise. */
    public void setAnimEnabled(boolean enabled) {
        Window window = getWindow();
        if (window != null) {
            // 0 means no window animation; the platform input-method animation gives the slide in
            // from the bottom.
            window.setWindowAnimations(enabled ? android.R.style.Animation_InputMethod : 0);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        Window window = getWindow();
        if (window != null) {
            // Showing clears the fullscreen flag on this window and hiding adds it, so the setting
            // affects only this dialog's window.
            if (visible) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
