package com.tencent.mtt.miniqb.base.ui.address;

import android.content.Context;
import android.widget.EditText;

/** The address bar's text field. */
public class UrlEditText extends EditText {
    public UrlEditText(Context context) {
        super(context);
    }
}
