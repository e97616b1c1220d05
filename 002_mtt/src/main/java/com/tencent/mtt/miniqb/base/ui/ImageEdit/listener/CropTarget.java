package com.tencent.mtt.miniqb.base.ui.ImageEdit.listener;

import android.graphics.RectF;

/** The crop frame over the image: the image view gives the bounds the frame may cover and reads the frame back. */
public interface CropTarget {
    void setCropBounds(RectF bounds);

    RectF getCropRect();
}
