/*
 * Keeps notification switches as strings in a small cache database at peiwan/notice_settings under
 * the app cache directory. Every method opens that store again from the application context.
 * updateMsgNoticeSetting writes a value, and the other three methods read one back, treating a
 * missing value as on. The voice and vibrate checks turn the string into a boolean, while
 * getMsgNoticeSetting returns the stored string itself.
 */
package com.yy.dreamer.notify;

import android.content.Context;

import com.yy.mobile.cache.CacheDbProvider;
import com.yy.mobile.http.CacheDirHelper;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger2;

import java.io.File;
import java.io.IOException;

public class NoticeHelper {

    /**
     * Reads peiwan/notice_settings, the store updateMsgNoticeSetting writes. A missing value or a failed read counts as enabled. Any
     * stored value other than "true" (case ignored) counts as disabled.
     */
    public static boolean isVoiceEnabled(Context context) {
        Context appContext = context.getApplicationContext();
        String path = CacheDirHelper.getCacheDir(appContext, "peiwan" + File.separator + "notice_settings");
        CacheDbProvider cacheDbProvider = CacheDbProvider.open(path, 1000L);
        String setting = null;
        try {
            setting = cacheDbProvider.get("voice_switch");
            Logger2.verbose("NoticeHelper", "notice voice raw = " + setting);
        } catch (IOException e) {
            Logger2.verbose("NoticeHelper", "notice error = " + e);
        }

        return setting == null || Boolean.parseBoolean(setting);
    }

    /**
     * Same lookup as isVoiceEnabled but on the vibrate_switch key: a missing value or an
     * IOException means enabled, and a stored "false" or any other non-"true" string means
     * disabled.
     */
    public static boolean isVibrateEnabled(Context context) {
        Context appContext = context.getApplicationContext();
        String path = CacheDirHelper.getCacheDir(appContext, "peiwan" + File.separator + "notice_settings");
        CacheDbProvider cacheDbProvider = CacheDbProvider.open(path, 1000L);
        String setting = null;
        try {
            setting = cacheDbProvider.get("vibrate_switch");
            Logger2.verbose("NoticeHelper", "notice vibrate raw = " + setting);
        } catch (IOException e) {
            Logger2.verbose("NoticeHelper", "notice error = " + e);
        }

        // The null check runs first, so parseBoolean only ever sees a value that was actually
        // stored.
        return setting == null || Boolean.parseBoolean(setting);
    }

    /* 通知设置相关 */
    public static void updateMsgNoticeSetting(Context ctx, String key, String enable) {
        // Only a null context stops the write; key and enable go into the store as given.
        if (ctx == null ) {
            return;
        }
        Context appContext = ctx.getApplicationContext();
        String path = CacheDirHelper.getCacheDir(appContext, "peiwan" + File.separator + "notice_settings");
        CacheDbProvider cacheDbProvider = CacheDbProvider.open(path, 1000L);
        // The value is kept as a raw string, so storing "TRUE" later reads as enabled in
        // isVoiceEnabled and comes back unchanged from getMsgNoticeSetting.
        cacheDbProvider.put(key, enable);
        Logger2.verbose("NoticeHelper", "[updateMsgNoticeSetting] " + key + " is enable " + enable);
    }

    /**
     * Returns the raw stored string rather than a boolean, so callers must parse it themselves.
     */
    public static String getMsgNoticeSetting(Context ctx, String key) {
        Context appContext = ctx.getApplicationContext();
        String path = CacheDirHelper.getCacheDir(appContext, "peiwan" + File.separator + "notice_settings");
        CacheDbProvider cacheDbProvider = CacheDbProvider.open(path, 1000L);

        String setting = null;
        try {
            setting = cacheDbProvider.get(key);
            Logger2.verbose("NoticeHelper", "[getMsgNoticeSetting] " + key + " is enable " + setting);
        } catch (IOException e) {
            Logger2.verbose("NoticeHelper", "notice error = " + e);
        }

        // A missing, empty or unreadable value falls back to "true", matching the
        // enabled-by-default rule of the voice and vibrate checks.
        if (CollectionUtils.isNullOrEmpty(setting)) {
            setting = "true";
        }

        return setting;
    }
}
