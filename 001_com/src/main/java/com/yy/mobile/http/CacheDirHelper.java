package com.yy.mobile.http;

import android.content.Context;

import java.io.File;

/**
 * Folders under the app's cache directory.
 */
public final class CacheDirHelper {

    private CacheDirHelper() {
    }

    /** Path of the folder uniqueName (may hold sub folders) in the cache dir, created if missing. */
    public static String getCacheDir(Context context, String uniqueName) {
        File dir = new File(context.getCacheDir(), uniqueName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
