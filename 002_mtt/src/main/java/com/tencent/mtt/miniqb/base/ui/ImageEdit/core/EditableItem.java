package com.tencent.mtt.miniqb.base.ui.ImageEdit.core;

/** An item on the image (a text note) that reports its edit state to callbacks. */
public interface EditableItem {
    void addEditListener(EditCallbackHolder.EditCallback callback);

    void removeEditListener(EditCallbackHolder.EditCallback callback);
}
