package com.tencent.mtt.miniqb.base.ui.ImageEdit.core;

import android.view.View;

/** The image editor's side of a text note: editing permission, the editor panel and drag moves. */
public interface TextNotesListener {
    boolean canEdit();

    void showEditor(View editor);

    void dismissEditor(View editor);

    /** Returns true while the point is over the delete area. */
    boolean onDrag(float rawX, float rawY);

    void onTransform();

    /** Called when a drag or transform ends; true when the note was dropped on the delete area. */
    boolean onOperateEnd();
}
