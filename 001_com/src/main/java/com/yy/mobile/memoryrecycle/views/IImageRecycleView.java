/*
 * Adds access to an image drawable and a separate call to recycle that image, on top of
 * IRecycleView.
 */
package com.yy.mobile.memoryrecycle.views;

import android.graphics.drawable.Drawable;

@Deprecated
public  interface IImageRecycleView extends IRecycleView{
    public Drawable getImageDrawableInner();
    public void recycleImage();
}
