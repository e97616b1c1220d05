/*
 * A BitmapDrawable that recycles its bitmap once it is neither held by the cache nor shown. Both
 * uses are tracked by two counters changed under the drawable's lock.
 */
package com.yy.mobile.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.yy.mobile.http.HttpLog;

/**
 * <p>
 * 1. memoryCache持有
 */
public class RecycleBitmapDrawable extends BitmapDrawable{

    /**
     * tag
     */
    static final String TAG = "CountingBitmapDrawable";

    /**
     * 引用计数
     */
    private int cacheRefCount = 0;
    /**
     * Compared with <= 0, like the cache count, so counts below zero still allow recycling.
     */
    private int displayRefCount = 0;

    /**
     * Set on first display and never cleared, so a bitmap that was only ever cached is never
     * recycled here.
     */
    private boolean hasBeenDisplayed;

    public RecycleBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * 设置图片显示状态
     */
    public void setDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                displayRefCount++;
                hasBeenDisplayed = true;
            } else {
                displayRefCount--;
            }

            // Check to see if recycle() can be called.
            recycleIfUnused();
        }
    }

    public void setCached(boolean isCached)
    {
        synchronized (this) {
            if (isCached) {
                cacheRefCount++;
            } else {
                cacheRefCount--;
            }

            recycleIfUnused();
        }
    }



    private synchronized void recycleIfUnused() {
        // For example, a bitmap is cached and shown. When display ends, the cache count is still 1
        // and nothing happens; eviction then drops it to 0 and the bitmap is recycled.
        if (cacheRefCount <= 0 && displayRefCount <= 0 && hasBeenDisplayed && hasValidBitmap()) {
            HttpLog.logDebug("No longer being used or cached so recycling. ");
            getBitmap().recycle();
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
