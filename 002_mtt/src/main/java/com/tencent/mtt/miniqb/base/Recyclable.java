package com.tencent.mtt.miniqb.base;

import android.graphics.Bitmap;

/** A scaled bitmap with where it sits in the output and the scale used. */
public class Recyclable {
    public Bitmap bitmap;
    public int offsetX;
    public int offsetY;
    public float scale;
}
