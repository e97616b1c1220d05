package com.tencent.mtt.miniqb.base.ui.ImageEdit.core;

import android.view.View;

import com.tencent.mtt.miniqb.base.ui.ImageEdit.model.PenStyle;

/** Told when the text editor of a note is confirmed (with the new text and colour) or cancelled. */
public interface ItemEditListener {
    void onTextEditDone(View editor, PenStyle style);

    void onTextEditCancel(View editor);
}
