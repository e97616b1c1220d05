package com.tencent.mtt.miniqb.download.engine.core.file.util;

import java.io.File;
import java.util.Locale;

/** File-type helpers of the download list. */
public class FileOpener {
    /**
     * The file to take a row's icon from: the file itself for an existing image or APK (its picture
     * or app icon), otherwise null (the row keeps its type icon).
     */
    public static String getIconPath(String path) {
        if (path == null || !new File(path).isFile()) return null;
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".apk") || lower.endsWith(".png") || lower.endsWith(".jpg")
                || lower.endsWith(".jpeg") || lower.endsWith(".gif") || lower.endsWith(".webp")
                || lower.endsWith(".bmp")) {
            return path;
        }
        return null;
    }
}
