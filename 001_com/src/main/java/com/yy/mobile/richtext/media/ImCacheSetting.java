/*
 * Holds one process-wide disk cache for images and a directory for voice files, both placed by
 * DiskCache.getCacheDir under the app context. getInstance lazily builds the single object. init
 * must run before getCache returns anything but null and before getVoiceCacheDir can return a
 * directory.
 */
package com.yy.mobile.richtext.media;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.Cache;
import com.yy.mobile.http.DiskCache;
import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * Image cache & Voice cache Settings
 */
public class ImCacheSetting {
    private static final String TAG = "ImCacheSetting";

    protected static ImCacheSetting instance;
    protected Cache mCache;
    protected File voiceCacheDir;

    protected ImCacheSetting() {

    }

    public static synchronized ImCacheSetting getInstance() {
        if (instance == null) {
            instance = new ImCacheSetting();
        }
        return instance;
    }

    /**
     * Calling init again replaces mCache with a new, freshly initialized DiskCache and repoints
     * the voice directory.
     */
    public void init(String imageCacheName, String voiceCacheName) {
        File imagecache = DiskCache.getCacheDir(BasicConfig.getInstance().getAppContext(), imageCacheName);
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "Init Image Filter, cache = %s", imagecache);
        }
        mCache = new DiskCache(imagecache, Integer.MAX_VALUE, 1F);
        mCache.initialize();

        voiceCacheDir = DiskCache.getCacheDir(BasicConfig.getInstance().getAppContext(), voiceCacheName);
    }

    /**
     * Get the Image cache
     */
    public Cache getCache() {
        return mCache;
    }

    /**
     * Get the voice cache dir
     */
    public File getVoiceCacheDir() {
        // Before init the directory is null; after init it is created on demand, and mkdirs runs
        // only when the directory does not exist yet.
        if (voiceCacheDir == null) {
            MLog.error(TAG, "mVoiceCacheDirFile is null");
            return null;
        }
        if (!voiceCacheDir.exists() && !voiceCacheDir.mkdirs()) {
            MLog.error(TAG, "create voice cache dir failed");
            return null;
        }
        return voiceCacheDir;
    }
}
