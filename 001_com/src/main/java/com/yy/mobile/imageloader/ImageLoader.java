package com.yy.mobile.imageloader;

import android.graphics.drawable.BitmapDrawable;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageCache;

/**
 * Memory cache of decoded drawables shared by the image helpers; created on first use with the
 * app context.
 */
public final class ImageLoader {

    /** Extra image-cache logging (also needs a debuggable build). */
    public static boolean debugEnabled = false;

    private static volatile ImageCache sImageCache;

    private ImageLoader() {
    }

    private static ImageCache imageCache() {
        if (sImageCache == null) {
            synchronized (ImageLoader.class) {
                if (sImageCache == null) {
                    sImageCache = new ImageCache(BasicConfig.getInstance().getAppContext());
                }
            }
        }
        return sImageCache;
    }

    public static BitmapDrawable getCachedDrawable(String key) {
        if (key == null) {
            return null;
        }
        return imageCache().getBitmapFromCache(key);
    }

    public static void cacheDrawable(String key, BitmapDrawable drawable) {
        if (key == null || drawable == null) {
            return;
        }
        imageCache().addBitmapToCache(key, drawable);
    }
}
