package com.yy.dreamer.glide;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/**
 * Glide's bitmap pool with a size fixed by the host (bytes), evicting least recently used bitmaps.
 */
public class BoundedLruArrayPool extends LruBitmapPool {
    public BoundedLruArrayPool(int maxSizeBytes) {
        super(maxSizeBytes);
    }
}
