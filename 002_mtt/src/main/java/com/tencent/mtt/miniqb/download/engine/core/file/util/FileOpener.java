package com.tencent.mtt.miniqb.download.engine.core.file.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.tencent.mtt.miniqb.base.MidPageController;

import java.io.File;
import java.util.Locale;

/**
 * File-type helpers of the download list, and handing a downloaded file to the app that views or
 * installs it. From Android 7 the file goes out as a content URI of the host's declared
 * FileProvider.
 */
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

    /** The lower-case extension of a file name; "" when there is none. */
    public static String getFileType(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) return "";
        return fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isApkFile(String fileName) {
        return "apk".equals(getFileType(fileName));
    }

    public static Uri getFileUri(Context context, File file) {
        return MidPageController.getFileUri(context, file, new Intent());
    }

    static Intent viewIntent(Context context, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(context, file), mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static String mimeTypeOf(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(file.getName()));
        return type != null ? type : "*/*";
    }

    /** Some installed app can view the file. */
    public static boolean canOpen(Context context, File file) {
        return context != null && file != null
                && viewIntent(context, file, mimeTypeOf(file)).resolveActivity(context.getPackageManager()) != null;
    }

    /** Starts the viewer of the file; false when there is none. */
    public static boolean openFile(File file, Context context) {
        if (context == null || file == null) return false;
        try {
            context.startActivity(viewIntent(context, file, mimeTypeOf(file)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Hands an APK to the system installer. */
    public static void installApk(File apk, Context context) {
        if (context == null || apk == null) return;
        try {
            context.startActivity(viewIntent(context, apk, "application/vnd.android.package-archive"));
        } catch (ActivityNotFoundException e) {
            // no installer: nothing to do
        }
    }
}
