package com.tencent.mtt.miniqb.uifw2.base.ui.base;

/** Told the new text of an input box after each change. */
public interface InputTextChangeListener {
    void onTextChanged(InputBoxView view, String text);
}
