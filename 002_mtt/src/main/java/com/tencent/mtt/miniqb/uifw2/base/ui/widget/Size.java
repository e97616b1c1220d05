package com.tencent.mtt.miniqb.uifw2.base.ui.widget;

/** A width and height pair. */
public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
