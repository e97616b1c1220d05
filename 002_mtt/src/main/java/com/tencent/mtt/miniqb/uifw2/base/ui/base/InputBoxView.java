/*
 * Builds a single-line input box from an EditTextViewBaseNew that fills a FrameLayout. Text edits
 * reach the caller through one InputTextChangeListener, which gets the full text after each
 * change. The background takes two steps. setBackgroundNames only stores an image name and a
 * fallback colour name, and applyBackground then loads them through ResourceLoader.
 * applyBackground must therefore be called after the names are set, and again whenever the
 * resources should be read anew.
 */
package com.tencent.mtt.miniqb.uifw2.base.ui.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.uifw2.base.ui.edittext.EditTextViewBaseNew;

/** A one-line input box: a text field over a background given by resource names. */
public class InputBoxView extends FrameLayout {
    private final EditTextViewBaseNew editText;
    private InputTextChangeListener changeListener;
    private String backgroundName;
    private String fallbackColorName;

    public InputBoxView(Context context) {
        super(context);
        editText = new EditTextViewBaseNew(context);
        editText.setSingleLine(true);
        // Clears the field's own background so the box background from applyBackground is the only
        // one drawn.
        editText.setBackground(null);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only afterTextChanged reports; the other two callbacks are required by TextWatcher and
        // left empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is read at call time, so setting it later, or to null, takes effect
                // at the next edit; setInputText also passes through here.
                if (changeListener != null) changeListener.onTextChanged(InputBoxView.this, s.toString());
            }
        });
    }

    public EditTextViewBaseNew getEditTextView() {
        return editText;
    }

    public void setTextChangeListener(InputTextChangeListener listener) {
        this.changeListener = listener;
    }

    public void setInputTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setHintTextColor(int color) {
        editText.setHintTextColor(color);
    }

    /** Text size in pixels. */
    public void setInputTextSize(float px) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setInputPaddingLeft(int px) {
        // Keeps the current top, right and bottom padding and replaces only the left.
        editText.setPadding(px, editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());
    }

    /** The background image name, and a colour name used when the image is missing. */
    public void setBackgroundNames(String image, String color) {
        this.backgroundName = image;
        this.fallbackColorName = color;
    }

    public void applyBackground() {
        // The image is tried first. With no image name, or when the loader returns no drawable,
        // the colour name is used. With neither, the background is cleared to null.
        Drawable d = backgroundName == null ? null : ResourceLoader.getDrawable(backgroundName);
        if (d == null && fallbackColorName != null) d = new ColorDrawable(ResourceLoader.getColor(fallbackColorName));
        setBackground(d);
    }

    public void setPasswordMode(boolean password) {
        // Switching back to plain text drops the password variation, so the characters are shown
        // again.
        editText.setInputType(password
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
    }

    public void setInputText(String text) {
        editText.setText(text);
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public void setInputHint(String hint) {
        editText.setHint(hint);
    }

    public void requestInputFocus() {
        editText.requestFocus();
    }

    public void moveCursorToEnd() {
        // Places the cursor after the last character, e.g. at index 5 for a five-character text.
        editText.setSelection(editText.getText().length());
    }

    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may decline, and the field should already have
        // focus, e.g. through requestInputFocus; a null manager is skipped.
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
