package com.tencent.mtt.miniqb.base.ui.ImageEdit.listener;

/** Told when a stroke on the image begins, ends or is cancelled, so the controls can hide meanwhile. */
public interface VisibilityListener {
    void onEditBegin();

    void onEditEnd();

    void onEditCancel();
}
