package com.tencent.mtt.miniqb.base.ui.ImageEdit.listener;

/** The crop panel's buttons: rotate by 90°, reset, confirm and cancel. */
public interface CropListener {
    void onRotate();

    void onReset();

    void onCropDone();

    void onCropCancel();
}
