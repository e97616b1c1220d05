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

    private static final String[] OPENABLE = {"apk", "txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt",
            "pptx", "epub", "chm", "zip", "rar", "7z", "png", "jpg", "jpeg", "gif", "webp", "bmp", "mp3",
            "wav", "aac", "m4a", "mp4", "3gp", "avi", "mkv", "flv", "rmvb"};

    /** The file name's extension is one a viewer on the device can usually open. */
    public static boolean isOpenable(String fileName) {
        if (fileName == null) return false;
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) return false;
        String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String e : OPENABLE) {
            if (e.equals(ext)) return true;
        }
        return false;
    }
}
