package com.tencent.mtt.miniqb.base.ui.ImageEdit.core;

/** What a touch on the image does: nothing, draw with the pen, paint mosaic, or crop. */
public enum EditMode {
    NONE, GRAFFITI, MOSAIC, CROP
}
