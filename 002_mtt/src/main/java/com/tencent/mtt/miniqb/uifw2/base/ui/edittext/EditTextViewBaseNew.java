/*
 * Adapts EditText's editor-action callback so listeners receive the field as an
 * EditTextViewBaseNew rather than a plain TextView, sparing them a cast.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.edittext;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/** The text field of the widget kit, whose editor-action listener gets this field's own type. */
public class EditTextViewBaseNew extends EditText {
    public interface OnEditorActionListener {
        boolean onEditorAction(EditTextViewBaseNew editText, int action, KeyEvent event);
    }

    public EditTextViewBaseNew(Context context) {
        super(context);
    }

    public void setOnEditorActionListener(final OnEditorActionListener listener) {
        // A null listener removes the callback; wrapping null would throw at the next editor
        // action.
        super.setOnEditorActionListener(listener == null ? null : new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Passes the action id and key event on unchanged; the returned boolean tells the
                // framework whether the action was handled.
                return listener.onEditorAction(EditTextViewBaseNew.this, actionId, event);
            }
        });
    }
}
