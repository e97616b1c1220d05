/*
 * Builds the download offer dialog entirely in code. It is a vertical column of an image slot and
 * four text rows above a row holding cancel and confirm buttons, and every slot starts hidden.
 * Callers fill parts through the setters. A text row or the image becomes visible only when given
 * non-empty text or a non-null drawable, so anything left unset takes no space. The back key and
 * outside touches do not cancel the dialog, so a user answers it through the listeners set on the
 * two buttons.
 */
package com.tencent.mtt.miniqb.basemodule.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The update/download offer: an optional banner icon, title, subtitle, message and a network
 * notice over a cancel and a confirm button. Parts left unset stay hidden.
 */
public class DownloadDialog extends Dialog {
    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final TextView message;
    private final TextView notice;
    private final Button confirm;
    private final Button cancel;
    private Bundle arguments;

    public DownloadDialog(Context context, Resources resources) {
        super(context);
        // The no-title feature has to be requested before setContentView below, or the platform
        // throws; it also removes the default title strip.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(context);
        icon.setAdjustViewBounds(true);
        title = new TextView(context);
        subtitle = new TextView(context);
        message = new TextView(context);
        notice = new TextView(context);
        // Each of the five content views is added at full width and wrapped height but starts
        // GONE, so an unset part takes no room until a setter makes it visible.
        for (View v : new View[]{icon, title, subtitle, message, notice}) {
            v.setVisibility(View.GONE);
            root.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setText("取消");
        confirm = new Button(context);
        confirm.setText("确定");
        // Width 0 with weight 1 on both buttons splits the row evenly between cancel and confirm,
        // whatever their labels.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        // Back-key and outside-touch cancelling are turned off, so the dialog stays until it is
        // dismissed from code.
        setCancelable(false);
    }

    /**
     * Shared by the four text setters: null or empty text hides the row, and any other text shows
     * it with the given gravity.
     */
    private static void show(TextView view, String text, int gravity) {
        view.setText(text);
        view.setGravity(gravity);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setTitle(String text, int gravity) {
        show(title, text, gravity);
    }

    public void setSubtitle(String text) {
        // The row's current gravity is passed back in, so the subtitle keeps whatever alignment it
        // already had; setNotice does the same.
        show(subtitle, text, subtitle.getGravity());
    }

    public void setMessage(String text, int gravity) {
        show(message, text, gravity);
    }

    public void setNotice(String text) {
        show(notice, text, notice.getGravity());
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        // A null drawable clears the image and hides the top slot again.
        icon.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    /** The banner takes the same top image slot as the icon. */
    public void setBanner(Drawable drawable) {
        setIcon(drawable);
    }

    /**
     * Replaces the default confirm label; the cancel label keeps its default.
     */
    public void setConfirmText(String text) {
        confirm.setText(text);
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * Listeners are set straight on the buttons, so a later call replaces the earlier listener.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }
}
