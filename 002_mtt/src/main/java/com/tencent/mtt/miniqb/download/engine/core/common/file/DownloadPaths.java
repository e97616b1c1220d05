package com.tencent.mtt.miniqb.download.engine.core.common.file;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Where downloads are saved: the public Downloads folder until a task is saved elsewhere, then
 * that task's folder.
 */
public class DownloadPaths {
    private static String currentDir;

    public static synchronized String getDownloadDir(Context context) {
        if (!TextUtils.isEmpty(currentDir)) {
            return currentDir;
        }
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /** Records the folder a task's file is saved in as the folder for later downloads. */
    public static synchronized void updatePath(String fileName, String dir) {
        if (!TextUtils.isEmpty(dir)) {
            currentDir = dir;
        }
    }
}
