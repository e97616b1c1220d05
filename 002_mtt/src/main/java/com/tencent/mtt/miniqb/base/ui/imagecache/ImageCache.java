package com.tencent.mtt.miniqb.base.ui.imagecache;

/**
 * Contract for a named image cache. put stores encoded bytes; get and peek return decoded bitmaps
 * for a requested size and strategy; flush trims persistent storage.
 */
public interface ImageCache {


    void put(String id, byte[] data);

    CachedBitmap get(String id, int width, int height, boolean keeprate,
                     int strategy);

    CachedBitmap peek(String id, int width, int height, boolean keeprate,
                      int strategy);

    void flush();

}
