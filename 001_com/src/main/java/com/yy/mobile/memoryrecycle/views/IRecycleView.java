/*
 * Contract that exposes a view's background drawable, whether it can be recycled, a call to
 * recycle it, and whether that has happened.
 */
package com.yy.mobile.memoryrecycle.views;

import android.graphics.drawable.Drawable;

public interface IRecycleView {
    public Drawable getBackgroundInner();
    public boolean isRecyclable();
    public void recycle();
    public boolean isRecycled();
}
