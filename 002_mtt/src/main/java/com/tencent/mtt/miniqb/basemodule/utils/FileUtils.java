/*
 * Classifies a file by the lower-cased text after its last dot, matched against fixed extension
 * sets, with a mime type as a second test for some kinds. Where no mime is passed, the platform
 * MimeTypeMap infers one from the extension. isValidFile returns true as soon as any one kind
 * matches.
 */
package com.tencent.mtt.miniqb.basemodule.utils;

import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** File kinds by extension (and mime type where given). */
public class FileUtils {
    private static final Set<String> ARCHIVES = set("zip", "rar", "7z", "tar", "gz", "bz2");
    private static final Set<String> DOCUMENTS = set("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf",
            "txt", "epub", "chm", "rtf", "wps");
    private static final Set<String> IMAGES = set("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final Set<String> MEDIA = set("mp3", "wav", "aac", "flac", "ogg", "m4a", "mp4", "3gp",
            "avi", "mkv", "flv", "mov", "rmvb", "wmv");

    private static Set<String> set(String... s) { return new HashSet<>(Arrays.asList(s)); }

    /**
     * Uses the last dot, so "a.tar.gz" gives "gz"; null, "readme" and a name ending in a dot all
     * give the empty string.
     */
    private static String ext(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * A passed mime wins even if it disagrees with the extension; an unknown extension yields the
     * empty string, so the startsWith tests just fail.
     */
    private static String mimeOf(String name, String mime) {
        if (mime != null) return mime;
        String m = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext(name));
        return m == null ? "" : m;
    }

    public static boolean isApkFile(String name) { return "apk".equals(ext(name)); }

    public static boolean isApkFile(String name, String mime) {
        return isApkFile(name) || "application/vnd.android.package-archive".equals(mime);
    }

    public static boolean isExecutable(String name, String mime) { return isApkFile(name, mime); }

    /**
     * Any mime containing "zip", such as "application/x-zip-compressed", also counts.
     */
    public static boolean isArchive(String name, String mime, String type) {
        return ARCHIVES.contains(ext(name)) || (mime != null && mime.contains("zip"));
    }

    public static boolean isDocument(String name) { return DOCUMENTS.contains(ext(name)); }

    public static boolean isImage(String name, String mime) {
        return IMAGES.contains(ext(name)) || mimeOf(name, mime).startsWith("image/");
    }

    /**
     * Takes no mime, so its mime test rests only on what MimeTypeMap infers from the extension.
     */
    public static boolean isMedia(String name) {
        String m = mimeOf(name, null);
        return MEDIA.contains(ext(name)) || m.startsWith("audio/") || m.startsWith("video/");
    }

    /** A file worth keeping: a known kind by name or by its mime type. */
    public static boolean isValidFile(String name, String mime) {
        return isValidFile(name, null, mime);
    }

    public static boolean isValidFile(String name, String url, String mime) {
        return isApkFile(name, mime) || isArchive(name, mime, null) || isDocument(name)
                || isImage(name, mime) || isMedia(name);
    }
}
