package com.tencent.mtt.miniqb.download.business;

import android.graphics.Bitmap;

import com.tencent.mtt.miniqb.basemodule.util.FileUtils2;

import java.io.File;

/**
 * Icons of downloaded files, kept as PNG files in the ".icon" folder beside the download.
 */
public class DownloadIconStore {
    /** At a task's start no picture is known; the APK's icon is saved once it has arrived. */
    public static void saveIcon(int taskId, String fileName, String dir) {
    }

    public static void saveIcon(Bitmap icon, String fileName, String dir) {
        File file = iconFile(fileName, dir, ".png");
        if (file != null && icon != null) {
            FileUtils2.saveBitmap(file, icon);
        }
    }

    private static File iconFile(String fileName, String dir, String suffix) {
        if (fileName == null || dir == null) {
            return null;
        }
        File folder = new File(dir, ".icon");
        folder.mkdirs();
        return new File(folder, fileName + suffix);
    }
}
