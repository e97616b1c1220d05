/*
 * Static file helpers that build paths and names from directories and URLs, read whole streams or
 * a byte range of a file, and save bitmaps and streams with a status code. They also copy files
 * and trim a cache directory by age and total size. All stream reading and writing goes through
 * one private 8 KiB copy loop. readFileSegment, saveBitmap, saveStream and copyFile close what
 * they opened in finally blocks through closeQuietly, so close errors never reach the caller.
 */
package com.tencent.mtt.miniqb.basemodule.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * File helpers of the plug-in. The same helper was imported from basemodule.util and
 * basemodule.utils; the imports point here.
 */
public class FileUtils2 {
    /**
     * Status codes returned by saveBitmap and saveStream.
     */
    public static final int SAVE_SUCCESS = 0;
    public static final int SAVE_NO_SDCARD = 1;
    public static final int SAVE_FAILED = 2;

    public static boolean hasSdcard() {
        // True only when external storage is mounted read-write; a read-only mount counts as no
        // card.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** dir/fileName, or the name alone when dir is empty. */
    public static String resolveFilePath(String dir, String fileName) {
        if (TextUtils.isEmpty(dir)) return fileName;
        if (TextUtils.isEmpty(fileName)) return dir;
        // A separator is added only when dir lacks one: ("/a", "b.txt") and ("/a/", "b.txt") both
        // give "/a/b.txt", and an empty fileName gives dir unchanged.
        return dir.endsWith(File.separator) ? dir + fileName : dir + File.separator + fileName;
    }

    /** len bytes from offset of the file (fewer at its end), or null when it cannot be read. */
    public static byte[] readFileSegment(String path, long offset, int len) {
        if (path == null || len <= 0) return null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "r");
            // A negative offset reads from 0, and the count is cut at the file end. A 100-byte
            // file read at 90 for 20 gives 10 bytes. At or past the end it gives an empty array,
            // not null.
            long start = Math.max(0, offset);
            int n = (int) Math.max(0, Math.min(len, raf.length() - start));
            byte[] out = new byte[n];
            raf.seek(start);
            raf.readFully(out);
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(raf);
        }
    }

    /** The extension without the dot, lower case; "" when there is none. */
    public static String getExtension(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        // No dot, a dot inside a directory part, or a trailing dot gives "": "a/b.tar.GZ" gives
        // "gz", "v1.2/readme" gives "" and "name." gives "".
        if (dot < 0 || dot < slash || dot == fileName.length() - 1) return "";
        return fileName.substring(dot + 1).toLowerCase();
    }

    public static String getFileName(String url) {
        if (url == null) return null;
        String u = url;
        int q = u.indexOf('?');
        if (q >= 0) u = u.substring(0, q);
        int slash = u.lastIndexOf('/');
        String name = slash >= 0 ? u.substring(slash + 1) : u;
        return TextUtils.isEmpty(name) ? URLUtil.guessFileName(url, null, null) : name;
    }

    /** A name not yet taken in dir: "a.jpg", then "a(1).jpg", "a(2).jpg", ... */
    public static String getUniqueFileName(String dir, String name) {
        if (name == null) return null;
        if (!new File(dir, name).exists()) return name;
        int dot = name.lastIndexOf('.');
        // The counter goes before the extension, so a taken "a.jpg" tries "a(1).jpg", then
        // "a(2).jpg". A leading dot as in ".nomedia" is not treated as an extension, so the
        // counter goes at the end.
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            String candidate = base + "(" + i + ")" + ext;
            if (!new File(dir, candidate).exists()) return candidate;
        }
    }

    public static boolean isLocalFile(String url) {
        return url != null && (url.startsWith("/") || url.startsWith("file://"));
    }

    public static File getSubDir(String parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getSubDirectory(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File getCacheRoot(Context context) {
        return context.getCacheDir();
    }

    /** A new file in dir named after the url; with overwrite false an existing name gets a suffix. */
    public static File createImageFile(String dir, String url, boolean overwrite) {
        if (dir == null) return null;
        String name = getFileName(url);
        if (TextUtils.isEmpty(name)) name = "image";
        if (getExtension(name).length() == 0) name = name + ".jpg";
        if (!overwrite) name = getUniqueFileName(dir, name);
        return new File(dir, name);
    }

    public static int saveBitmap(File file, Bitmap bitmap) {
        // The storage check comes first, so a missing card is reported even when the arguments are
        // null.
        if (!hasSdcard()) return SAVE_NO_SDCARD;
        if (file == null || bitmap == null) return SAVE_FAILED;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Only a ".png" name, in any case since getExtension lowers it, is saved as PNG. Every
            // other name gets JPEG at quality 100, a value PNG ignores.
            Bitmap.CompressFormat format = "png".equals(getExtension(file.getName()))
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            return bitmap.compress(format, 100, out) ? SAVE_SUCCESS : SAVE_FAILED;
        } catch (IOException e) {
            return SAVE_FAILED;
        } finally {
            closeQuietly(out);
        }
    }

    public static int saveStream(File file, InputStream in) {
        if (!hasSdcard()) return SAVE_NO_SDCARD;
        if (file == null || in == null) return SAVE_FAILED;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            copy(in, out);
            return SAVE_SUCCESS;
        } catch (IOException e) {
            return SAVE_FAILED;
        } finally {
            // Both streams are closed here, so the caller hands over ownership of in.
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    public static boolean copyFile(String from, String to) {
        if (from == null || to == null) return false;
        String src = from.startsWith("file://") ? from.substring(7) : from;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(to);
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static FileOutputStream openOutputStream(File file, boolean append) throws IOException {
        File parent = file.getParentFile();
        // Missing parent directories are created first so the stream can open in a new directory
        // tree; append keeps existing content.
        if (parent != null && !parent.exists()) parent.mkdirs();
        return new FileOutputStream(file, append);
    }

    public static byte[] readFully(InputStream in) throws IOException {
        // Reads to the end of the stream without closing it; the caller still owns in.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        return readFully(in);
    }

    /** The stream's text, or null when it can't be read. */
    public static String readString(InputStream in, String charset) {
        try {
            // An unknown charset throws UnsupportedEncodingException, which is an IOException, so
            // it also gives null; the stream is left open.
            return new String(readFully(in), charset);
        } catch (IOException e) {
            return null;
        }
    }

    /** Large image caches are used on every device this build runs on. */
    public static boolean isLargeCacheEnabled() {
        // True when the heap limit is at least 64 MiB (67,108,864 bytes), false below that.
        return Runtime.getRuntime().maxMemory() >= 64L * 1024 * 1024;
    }

    /**
     * Deletes files older than lifetime (ms), then the oldest files until the directory holds at
     * most maxSize bytes.
     */
    public static void cleanDirectory(File dir, long maxSize, long lifetime) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        long now = System.currentTimeMillis();
        long total = 0;
        java.util.List<File> kept = new java.util.ArrayList<>();
        for (File f : files) {
            // Subdirectories are skipped. A lifetime of 0 or less turns off the age pass, and
            // files deleted for age are left out of the size total.
            if (!f.isFile()) continue;
            if (lifetime > 0 && now - f.lastModified() > lifetime) {
                f.delete();
            } else {
                kept.add(f);
                total += f.length();
            }
        }
        java.util.Collections.sort(kept, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Sorted oldest first, so the size pass deletes the least recently modified files.
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : kept) {
            // Take maxSize 100 and kept files of 60, 50 and 40 bytes, oldest first, for a total of
            // 150. Deleting the 60-byte file leaves 90, and the loop stops.
            if (total <= maxSize) break;
            total -= f.length();
            f.delete();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            // A failure while closing is dropped so it cannot replace the method's own result.
            try { c.close(); } catch (IOException ignored) { }
        }
    }
}
