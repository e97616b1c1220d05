package com.tencent.mtt.miniqb.base.ui.ImageEdit.core;

import android.view.View;

/** Holds the callback told when an editable item is shown, asked to close, or closed. */
public interface EditCallbackHolder {
    interface EditCallback {
        <T extends View & EditableItem> void onDismiss(T item);

        <T extends View & EditableItem> void onShowing(T item);

        <T extends View & EditableItem> boolean onRequestDismiss(T item);
    }

    void registerCallback(EditCallback callback);

    void unregisterCallback(EditCallback callback);
}
