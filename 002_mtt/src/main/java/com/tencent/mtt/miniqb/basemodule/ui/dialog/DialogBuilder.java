package com.tencent.mtt.miniqb.basemodule.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.ui.BaseUiManager;

/**
 * Collects a simple confirm dialog (title, message, positive and negative button) and builds it on
 * the host activity. The click listener is told the pressed button by its id (100 positive, 101
 * negative). Without a host activity create gives null.
 */
public class DialogBuilder {
    private String title;
    private String message;
    private String positiveText;
    private int positiveStyle = 1;
    private String negativeText;
    private View.OnClickListener clickListener;

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /** style: 1 highlighted, 3 normal (see BuiltDialog.setButtonStyle). */
    public DialogBuilder setPositiveButton(String text, int style) {
        this.positiveText = text;
        this.positiveStyle = style;
        return this;
    }

    public DialogBuilder setNegativeButton(String text) {
        this.negativeText = text;
        return this;
    }

    public DialogBuilder setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public BuiltDialog create() {
        Activity host = BaseUiManager.getInstance().getHostActivity();
        if (host == null) {
            return null;
        }
        BuiltDialog dialog = new BuiltDialog(host, title, positiveText, negativeText);
        dialog.setButtonStyle(positiveStyle, 3);
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(host);
            text.setPadding(40, 20, 40, 20);
            text.setText(message);
            dialog.setCustomContent(text);
        }
        dialog.setButtonClickListener(clickListener);
        return dialog;
    }
}
