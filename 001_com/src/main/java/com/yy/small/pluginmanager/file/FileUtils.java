/*
 * Helpers for plugin files: extracting zip archives into a directory (every entry, one named
 * entry, or one top-level folder), placing a file by symlink or copy, reading an asset as text,
 * and deleting trees. Most failures are logged through Logging and turned into a false return or
 * an early exit rather than thrown. The two unzip methods share one per-entry flow: build the save
 * path, check it with isInsideDir, create directories, then stream the entry out through a
 * BUFFER_SIZE buffer. closeQuietly does the stream closing in finally blocks.
 */
package com.yy.small.pluginmanager.file;

import android.content.Context;
import android.os.Build;
import android.system.Os;

import com.yy.small.pluginmanager.logging.Logging;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * 8 KiB, used both as the size of the buffered stream wrappers and as the copy buffer in the
     * unzip loops.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    public static boolean unzipFile(String filename, String outPath) {
        return unzipFileToDir(new File(filename), outPath);
    }

    public static boolean unzipFileToDir(File zipFile, String outPath) {
        return unzipFilter(zipFile, null, outPath, null);
    }

    /**
     * With a null or empty filterName every entry is extracted under its own name; otherwise only
     * entries whose full name equals filterName, saved as newName when that is given. Returns true
     * once the archive has been read to its end and false after any throwable; a failed mkdirs is
     * only logged.
     */
    public static boolean unzipFilter(File zipFile, String filterName,
                                      String outPath, String newName) {
        ZipInputStream in = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        try {
            // The slash is needed because save names are built by plain concatenation: outPath
            // "out" plus entry "a.so" would otherwise give "outa.so".
            if (!outPath.endsWith("/")) {
                outPath += "/";
            }
            File path = new File(outPath);
            if (!path.isDirectory()) {
                if (!path.mkdirs()) {
                    Logging.error(TAG, "make dir in unzip failed: %s", path);
                }
            }
            in = new ZipInputStream(new BufferedInputStream(
                    new FileInputStream(zipFile), BUFFER_SIZE));
            ZipEntry entry;
            // findOne means extract-all mode, not that a match has been found.
            boolean findOne = filterName == null || filterName.isEmpty();
            while ((entry = in.getNextEntry()) != null) {
                if (findOne || filterName.equals(entry.getName())) {
                    String saveName;
                    // the new name only applies when a single entry is filtered out
                    if (!findOne && newName != null) {
                        saveName = outPath + newName;
                    } else {
                        saveName = outPath + entry.getName();
                    }
                    File file = new File(saveName);
                    // Entry names such as "../x" resolve outside path and are skipped; the check
                    // runs when the save path is built from the entry's own name.
                    if ((findOne || newName == null) && !isInsideDir(path, file)) {
                        Logging.error(TAG, "skip zip entry outside of out path: %s", entry.getName());
                        continue;
                    }
                    if (entry.isDirectory()) {
                        if (!file.isDirectory()) {
                            if (!file.mkdirs()) {
                                Logging.error(TAG, "make dir for unzip file failed: %s", file);
                            }
                        }
                    } else {
                        File parent = file.getParentFile();
                        if (parent != null && !parent.isDirectory()) {
                            if (!parent.mkdirs()) {
                                Logging.error(TAG, "make dir for unzip parent dir failed: %s",
                                        parent);
                            }
                        }
                        // Passing false truncates any file already at this path.
                        FileOutputStream fOut = new FileOutputStream(file, false);
                        BufferedOutputStream bos = new BufferedOutputStream(fOut,
                                BUFFER_SIZE);
                        try {
                            // ZipInputStream.read returns -1 at the end of the current entry, not
                            // of the archive, so this loop copies one entry.
                            while ((len = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                                bos.write(buffer, 0, len);
                            }

                            // closeEntry moves the stream past the current entry so the next
                            // getNextEntry starts cleanly.
                            in.closeEntry();
                        } finally {
                            try {
                                // Flushing in its own try lets closeQuietly run even if flush
                                // throws; that exception then reaches the outer catch and the
                                // method returns false.
                                bos.flush();
                            } finally {
                                closeQuietly(bos);
                            }
                        }
                    }
                }
            }
            // Reached even when no entry matched filterName, so true does not mean a file was
            // written.
            return true;
        } catch (Throwable e) {
            Logging.errorWithThrowable(TAG, "Unzip exception", e);
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Extracts only entries whose first path segment equals folderName, keeping that segment in
     * the output: entry "lib/arm64/a.so" with folderName "lib" and outPath "/x" is written to
     * "/x/lib/arm64/a.so". A null argument returns false before the file system is touched.
     */
    public static boolean unzipFolder(File zipFile, String folderName, String outPath) {
        ZipInputStream in = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        try {
            if (folderName == null || zipFile == null || outPath == null) {
                return false;
            }
            File path = new File(outPath);
            if (!path.isDirectory()) {
                if (!path.mkdirs()) {
                    Logging.error(TAG, "make dir in unzip failed: %s", path);
                }
            }
            in = new ZipInputStream(new BufferedInputStream(
                    new FileInputStream(zipFile), BUFFER_SIZE));
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String zipEntryName = entry.getName();
                String[] pathArray = zipEntryName.split("/");
                // The length check matters for names like "/", for which split returns an empty
                // array; a name like "lib/" splits to ["lib"], so the folder's own directory entry
                // matches too.
                if (pathArray.length >= 1 && pathArray[0].equals(folderName)) {
                    // A separator is inserted here because outPath is not normalised to end with
                    // one, unlike in unzipFilter.
                    String saveName = outPath + File.separator + entry.getName();
                    File file = new File(saveName);
                    if (!isInsideDir(path, file)) {
                        Logging.error(TAG, "skip zip entry outside of out path: %s", zipEntryName);
                        continue;
                    }
                    if (entry.isDirectory()) {
                        if (!file.isDirectory()) {
                            if (!file.mkdirs()) {
                                Logging.error(TAG, "make dir for unzip file failed: %s", file);
                            }
                        }
                    } else {
                        File parent = file.getParentFile();
                        if (parent != null && !parent.isDirectory()) {
                            if (!parent.mkdirs()) {
                                Logging.error(TAG, "make dir for unzip parent dir failed: %s",
                                        parent);
                            }
                        }
                        FileOutputStream fOut = new FileOutputStream(file, false);
                        BufferedOutputStream bos = new BufferedOutputStream(fOut,
                                BUFFER_SIZE);
                        try {
                            while ((len = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                                bos.write(buffer, 0, len);
                            }
                            in.closeEntry();
                        } finally {
                            try {
                                bos.flush();
                            } finally {
                                closeQuietly(bos);
                            }
                        }
                    }
                }
            }
            return true;
        } catch (Throwable e) {
            Logging.errorWithThrowable(TAG, "Unzip exception", e);
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Tries a symlink first on API 21 and later, where Os.symlink exists, and falls back to
     * copyFile when linking throws or the target does not exist afterwards. Returns true on a
     * successful link or copy.
     */
    public static boolean linkOrCopyFile(File source, File target) {
        boolean linked = false;
        // 先尝试创建 symbolLink
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Os.symlink(source.getAbsolutePath(), target.getAbsolutePath());
                linked = true;
            } catch (Exception e) {
                Logging.errorWithThrowable(TAG, "symbol link error", e);
            }
        }
        // 如果失败则尝试 copy
        boolean result;
        // File.exists follows the link, so a link pointing at a missing source also leads to the
        // copy.
        if (!linked || !target.exists()) {
            result = copyFile(source, target);
        } else {
            result = true;
        }
        Logging.info(TAG, "[%s] copy file(symlink: %b) %s --> %s",
                result ? "success" : "failed", linked, source, target);
        return result;
    }

    /**
     * Replaces target with the content of source through a channel transfer, creating parent
     * directories first. Returns false only when a step throws; failed delete or create calls are
     * just logged.
     */
    public static boolean copyFile(File source, File target) {
        Logging.info(TAG, "doCopy, src: %s, dst: %s", source, target);
        boolean result = true;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // Deleting first removes an existing file or symlink at target, so the copy is not
            // written through a link into its source.
            if (target.exists()) {
                if (!target.delete()) {
                    Logging.error(TAG, "delete file in copying failed: %s", target);
                }
            }
            if (!target.exists()) {
                File parentFile = target.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                if (!target.createNewFile()) {
                    Logging.error(TAG, "create new file in copying failed: %s", target);
                }
            }
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(target);
            inputChannel = inputStream.getChannel();
            outputChannel = outputStream.getChannel();
            // Copies from position 0 up to the source size as measured at this call.
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
        } catch (Throwable tr) {
            Logging.errorWithThrowable(TAG, "copy error", tr);
            result = false;
        } finally {
            // Closing each stream also closes the channel obtained from it.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return result;
    }

    /**
     * Canonical paths resolve ".." and symlinks before comparing. The separator-suffixed prefix
     * keeps a sibling such as "/data/out2" from counting as inside "/data/out", while the
     * directory itself counts as inside. An IOException from canonicalisation reaches the unzip
     * callers' catch and yields false.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * Ignores null and logs close failures instead of throwing them, so cleanup in finally blocks
     * does not replace the method's own result or exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable tr) {
                Logging.errorWithThrowable(TAG, "close closeable error", tr);
            }
        }
    }

    /**
     * Reads the named asset as UTF-8 and appends its lines with no separator, so line breaks are
     * dropped. On an exception it logs and returns what was read so far, possibly an empty string.
     */
    public static String readAssetFile(Context context, String name) {
        StringBuilder sb = new StringBuilder();
        InputStream is;
        BufferedReader reader = null;
        try {
            is = context.getAssets().open(name);
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception tr) {
            Logging.errorWithThrowable(TAG, "read built-in plugins error", tr);
        } finally {
            // The reader wraps the asset stream, so closing it closes both; if opening failed the
            // reader is still null and nothing is closed.
            closeQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * Depth-first: children are removed before their directory because File.delete fails on a
     * non-empty directory. Delete results are not checked; an exception stops the walk and is
     * logged.
     */
    public static void deleteRecursively(File target) {
        try {
            if (!target.exists()) {
                return;
            }
            if (!target.isDirectory()) {
                target.delete();
                return;
            }
            File[] files = target.listFiles();
            // listFiles returns null when the directory cannot be listed; the directory is then
            // left in place.
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                } else {
                    files[i].delete();
                }
            }
            target.delete();
        } catch (Exception e) {
            Logging.errorWithThrowable(TAG, "delete failed", e);
        }
    }
}
