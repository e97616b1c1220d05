/*
 * Posts every message to the main looper, so callers may be on any thread. Plain messages become
 * toasts on ResourceLoader's context, which means nothing appears before ResourceLoader.init. A
 * message with a button is built as a bar added to the host activity's content view; it is removed
 * either by its button or by a delayed post after BAR_SHOW_MS. If there is no live host activity,
 * only the text is shown, as a short toast.
 */
package com.tencent.mtt.miniqb.basemodule.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

/**
 * Short messages of the mid-page, shown on the main thread from any thread. A message with a
 * button is a bar at the bottom of the host activity for a few seconds (a plain toast cannot be
 * clicked); without a host activity only its text is shown as a toast.
 */
public class ToastUtils {
    /**
     * How long a button bar stays up, in milliseconds, unless its button removes it first.
     */
    static final long BAR_SHOW_MS = 3500;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final String text, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = ResourceLoader.getContext();
                if (context != null) {
                    Toast.makeText(context, text, duration).show();
                }
            }
        });
    }

    public static void showToast(String text, int duration) {
        // Same as show.
        show(text, duration);
    }

    /** The button closes the bar and then runs listener. */
    public static void showWithButton(final String text, final String buttonText,
                                      final View.OnClickListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity host = BaseUiManager.getInstance().getHostActivity();
                // With no live host activity, the button and listener are dropped and only the
                // text is toasted.
                if (host == null || host.isFinishing()) {
                    Context context = ResourceLoader.getContext();
                    if (context != null) {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // The content view is a FrameLayout, so the FrameLayout params with bottom gravity
                // below take effect.
                final ViewGroup content = host.findViewById(android.R.id.content);
                if (content == null) {
                    return;
                }
                final LinearLayout bar = new LinearLayout(host);
                bar.setOrientation(LinearLayout.HORIZONTAL);
                bar.setGravity(Gravity.CENTER_VERTICAL);
                bar.setBackgroundColor(0xE0333333);
                bar.setPadding(24, 12, 12, 12);
                TextView message = new TextView(host);
                message.setTextColor(Color.WHITE);
                message.setText(text);
                // Zero width with weight 1 lets the text take the width the button leaves.
                bar.addView(message, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                Button button = new Button(host);
                button.setText(buttonText);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bar is removed before the listener runs, so a listener that shows a
                        // new bar does not have it removed by this click.
                        content.removeView(bar);
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
                bar.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Each call adds its own bar, so bars from quick successive calls overlap at the
                // bottom.
                content.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                // Timed removal; if the button has already removed the bar, removeView finds no
                // such child and does nothing.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        content.removeView(bar);
                    }
                }, BAR_SHOW_MS);
            }
        });
    }

    public static void showWithAction(String text, String actionText, View.OnClickListener listener) {
        // Same as showWithButton.
        showWithButton(text, actionText, listener);
    }
}
