/*
 * Decodes an image byte array into a Bitmap once, at construction, through BitmapDecoder. It keeps
 * the DecodeOptions used, so callers can compare the decoded size and strategy against a new
 * request.
 */
package com.tencent.mtt.miniqb.base.ui.imagecache;

import android.graphics.Bitmap;

public class CachedBitmap {
    private com.tbscommonbasemodule.tencent.common.utils.bitmap.DecodeOptions options;
    private Bitmap bitmap;

    public CachedBitmap(byte[] data) {
        this(data, 0, 0);
    }

    public CachedBitmap(byte[] data, int w, int h) {
        this(data, w, h, true);
    }

    public CachedBitmap(byte[] data, int w, int h, boolean keeprate) {
        this(data, w, h, keeprate, com.tbscommonbasemodule.tencent.common.utils.bitmap.BitmapDecoder.DEFAULT_STRATEGY);
    }

    public CachedBitmap(byte[] data, int w, int h, boolean keeprate,
                        int strategy) {
        // If either dimension is zero or negative, options stays null and null is passed to the
        // decoder. getOptions then returns null, which callers treat as matching any size.
        if (w > 0 && h > 0) {
            options = new com.tbscommonbasemodule.tencent.common.utils.bitmap.DecodeOptions(w, h, keeprate,
                    strategy);
        }

        bitmap = com.tbscommonbasemodule.tencent.common.utils.bitmap.BitmapDecoder.decode(data, options);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public com.tbscommonbasemodule.tencent.common.utils.bitmap.DecodeOptions getOptions() {
        return options;
    }

    public int getMemorySize() {
        // The estimate assumes 2 bytes per pixel, so a 100x50 bitmap counts as 10000.
        if (bitmap != null) {
            // approximate
            return bitmap.getWidth() * bitmap.getHeight() * 2;
        }
        return 0;
    }
    
    public void recycle() {
        // After recycling, the field is nulled, so getBitmap returns null and getMemorySize
        // returns 0. A second call does nothing.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
    
}
