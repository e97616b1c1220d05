package com.tencent.mtt.miniqb.base.ui.ImageEdit.listener;

/** Told of the processor's actions (1 brush, 2 text, 3 cut) and of its result file (null when none was written). */
public interface ProcessCallback {
    void onAction(int type);

    void onComplete(String path);
}
