/*
 * Gathers static helpers for Android file work: splitting and joining path strings, checking audio
 * extensions and sizes, reading and writing text or bytes, copying, deleting, listing and sizing
 * files, and saving bitmaps. It also has an instance mode. openOutput or openOutputFile creates
 * the target file and returns an object holding a buffered stream over it, the write methods
 * append through that stream, and close2 must come last to flush and close it. App paths come from
 * the BasicConfig root directory, with images under root/image and temp files under root/temp. The
 * nested IO class forwards some helpers and adds exists and touch checks.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DiskCache;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.BlankUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 文件util类.
 *
 */
public class YYFileUtils extends BasicFileUtils {

    private static final String TAG = "YYFileUtils";
    public static final String TEMP_DIR_NAME = "temp";

    /**
     * Checked by isSupportedAudio against the text from the last dot onward, ignoring case, so
     * ".rec2" matches only when it is the whole final suffix.
     */
    static final String[] audioExtensions = {".aac", ".wav", ".m4a", ".ogg", ".rec", ".mp4", ".rec2"};

    private static final String imageDirName = "images";
    private static final String imageSubDir = "/image";

    private static final String m4aExtension = ".m4a";
    private static final String aacExtension = ".aac";
    private static final String wavExtension = ".wav";
    private static final String oggExtension = ".ogg";
    private static final String pngExtension = ".png";

    /**
     * Minimum byte sizes for isValidAudio: 8192 bytes for .aac and 131072 bytes for .wav; a
     * smaller file of that type counts as invalid.
     */
    private static final int aacMinSize = 8 * 1024;
    private static final int wavMinSize = 128 * 1024;

    private static final int maxNameLength = 24;
    /**
     * Any character outside ASCII letters and digits matches, so sanitizeName turns each one into
     * an underscore.
     */
    private static final Pattern invalidCharPattern = Pattern.compile("[^A-Za-z0-9]");

    // The maximum allowed buffer size for copying
    private static final int maxBufferSize = 1024 * 1024;
    /**
     * Buffer size copyFile uses when the source reports zero available bytes.
     */
    private static final int defaultBufferSize = 4 * 1024;

    /**
     * bufferedOutput wraps this stream, and every instance write goes through bufferedOutput;
     * bytes can stay in its buffer until close2 flushes them.
     */
    private FileOutputStream outputStream = null;
    private BufferedOutputStream bufferedOutput = null;
    private File file;

    /**
     * A null file makes the constructor throw. With a null stream a new FileOutputStream is
     * opened, which truncates any existing content, so writes start at byte zero.
     */
    private YYFileUtils(File file, FileOutputStream outputSteam) throws Exception {

        this.file = file;
        this.outputStream = outputSteam;

        if (this.file == null) {
            throw new Exception("YYFileOutput, can not create file output stream");
        }

        if (this.outputStream == null) {
            this.outputStream = new FileOutputStream(this.file);
        }

        this.bufferedOutput = new BufferedOutputStream(this.outputStream);
    }

    /**
     * False for a blank name or a name with no dot; otherwise the suffix from the last dot is
     * compared case-insensitively, so "clip.MP4" is supported and "clip.mp3" is not.
     */
    public static boolean isSupportedAudio(String fileName) {

        if (BlankUtil.isBlank(fileName)) {
            return false;
        }

        String ext = getExtension(fileName);

        if (BlankUtil.isBlank(ext)) {
            return false;
        }

        for( String audioExt : audioExtensions) {
            if(ext.equalsIgnoreCase(audioExt))
                return true;
        }

        return false;
    }

    public static String getFilesDirPath(Context context) {
        File f = context.getFilesDir();
        return f.getAbsolutePath();
    }
    
    /**
     * Returns the file's lines, each followed by "\n", including the last one. The result is ""
     * for a blank path, a path that is not a regular file, or any read error, which is logged.
     */
    public static String readTextFile(Context context, String filePath) {

        if (BlankUtil.isBlank(filePath)) {
            return "";
        }

        File f = new File(filePath);
        String content = "";
        if (f.isFile()) {
            InputStream ins = null;
            InputStreamReader inReader = null;
            BufferedReader br = null;
            try {
                // openFileInput takes a bare name, so only files directly in the app files dir are
                // opened by their last path segment.
                if (filePath.startsWith(context.getFilesDir().getPath())
                        && context.getFilesDir().getPath().equals(f.getParent())) {
                    String fileName = getFileName(filePath);
                    ins = context.openFileInput(fileName);
                } else {
                    ins = new FileInputStream(f);
                }
                if (ins != null) {
                    inReader = new InputStreamReader(ins);
                    br = new BufferedReader(inReader);
                    String readline = "";
                    StringBuffer sb = new StringBuffer();
                    while ((readline = br.readLine()) != null) {
                        sb.append(readline).append("\n");
                    }
                    content = sb.toString();
                }
            } catch (Throwable e) {
                MLog.error(TAG, "getTxtFileContent error! " + e);
            } finally {
                // The streams close innermost first. An exception from one close skips the closes
                // after it, and that exception is only logged.
                try {
                    if (ins != null) {
                        ins.close();
                    }
                    if (inReader != null) {
                        inReader.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                } catch (Exception e) {
                    MLog.errorWithCause(TAG, "Empty Catch on getTxtFileContent", e);
                }
            }
        }

        return content;

    }

    /**
     * Takes the suffix of the last segment only, dot included: "dir.v2/song.M4A" gives ".M4A", and
     * "dir.v2/song" gives null because the dot in the directory name is ignored.
     */
    public static String getExtension(String fileName) {
        String shortFilename = getFileName(fileName);
        int lastDotIndex = shortFilename.lastIndexOf(".");
        if (lastDotIndex != -1) {
            return shortFilename.substring(lastDotIndex);
        }
        return null;
    }

    /**
     * With no separator lastIndexOf is -1, so substring(0) returns the whole string; "a/b.txt"
     * gives "b.txt" and "b.txt" stays "b.txt".
     */
    public static String getFileName(String path) {
        if (path != null) {
            int lastSlashIndex = path.lastIndexOf(File.separator);
            return path.substring(lastSlashIndex + 1);
        }
        return null;
    }

    /**
     * Cuts at the last dot anywhere in the string, so a path whose only dot is in a directory name
     * loses everything after that dot.
     */
    public static String removeExtension(String fileName) {
        if (!FP.empty(fileName)) {
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex != -1) {
                fileName = FP.take(dotIndex, fileName);
            }
        }
        return fileName;
    }

    public static long getFileSize(String path) {
        File f = new File(path);
        return f.length();
    }

    /**
     * True only when the file exists and has at least one byte. Blank paths and exceptions give
     * false.
     */
    public static boolean isFileNonEmpty(String path) {
        if (BlankUtil.isBlank(path))
            return false;
        try {
            File f = new File(path);
            return f.exists() && f.length() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void renameFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);

            File newFile = new File(newPath);

            // renameTo reports failure through its boolean result, not an exception, and that
            // result is dropped, so the caller cannot tell whether the move happened.
            oldFile.renameTo(newFile);
        } catch (Exception e) {
            MLog.logThrowable(TAG, e);
        }
    }

    /**
     * Only the second element of each pair is used as a path; pairs with a null path are skipped.
     */
    public static void deleteFiles(List<Pair<Integer, String>> filePath){
        for (Pair<Integer, String> path : filePath) {
            if (path.second != null) {
                deleteFile(path.second);
            }
        }
    }

    public static void deleteFile(String path) {
        if (BlankUtil.isBlank(path)) {
            return;
        }

        try {
            File f = new File(path);
            f.delete();
        } catch (Exception e) {
            Log.e(TAG, "Empty Catch on removeFile", e);
        }
    }

    /**
     * Deletes only the direct children and then the folder. File.delete does not remove a
     * non-empty directory, so a child directory with content stays, and the folder then stays too.
     */
    public static void deleteFolder(String folderPath) {
        File folder = new File(folderPath);
        if (folder.isDirectory()) {
            File files[] = folder.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
        folder.delete();
    }

    public static void deleteRecursive(String folderPath) {
        deleteRecursive(new File(folderPath));
    }

    /**
     * Descends into each child of a directory and deletes the regular files it reaches; a path
     * that does not exist is ignored.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                for (File child : FP.orEmpty(fileOrDirectory.listFiles())) {
                    deleteRecursive(child);
                }
            } else {
                fileOrDirectory.delete();
            }
        }
    }


    public static File getFileInDir(String dirPath, String uri) {
        if (BlankUtil.isBlank(uri)) {
            return null;
        }
        int index = uri.lastIndexOf(File.separatorChar);
        String fileName = uri.substring(index + 1);
        return new File(dirPath, fileName);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        // Try to get path by url directly
        File f = new File(uri.getPath());
        if (f.isFile()) {
            return f.getPath();
        }

        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.toString().substring(7);

            path = decodePath(path);

            return path;
        } else if ("content".equals(uri.getScheme())) {
            // The cursor is closed in the finally block even when the column lookup throws.
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    path = cursor.getString(columnIndex);

                    path = decodePath(path);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return path;
    }

    /**
     * Decodes only when a '%' is present, so "a%20b.jpg" becomes "a b.jpg" and strings without '%'
     * come back unchanged.
     */
    public static String decodePath(String path) {
        if (BlankUtil.isBlank(path)) {
            return path;
        }
        if (path.indexOf('%') != -1) {
            return Uri.decode(path);
        }
        return path;
    }

    /**
     * A null digest gives false; otherwise the match is a case-sensitive String.equals, so a
     * digest given in the other letter case does not match.
     */
    public static boolean isMd5Match(String filePath, String md5) throws IOException {
        String fileMd5 = MD5Utils.getFileMd5(filePath);
        if (fileMd5 == null) {
            return false;
        }
        return fileMd5.equals(md5);
    }

    /**
     * Creates root/temp when it is missing and returns root/temp/fileName; the file itself is not
     * created.
     */
    public static File getTempFile(Context context, String fileName) {
        String tempDirPath = BasicConfig.getInstance().getRootDir().getAbsolutePath() + File.separator + TEMP_DIR_NAME;
        File tempDir = new File(tempDirPath);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return new File(tempDir.getAbsolutePath() + File.separator + fileName);
    }

    /**
     * 保存png格式图片
     * @param bitmap
     * @param filePath
     * @throws Exception
     */
    @Deprecated
    public static void saveAsPng(Bitmap bitmap, String filePath) throws Exception {
        saveBitmap(bitmap, filePath, CompressFormat.PNG);
    }

    @Deprecated
    public static void saveAsJpeg(Bitmap bitmap, String filePath) throws Exception {
        saveBitmap(bitmap, filePath, CompressFormat.JPEG);
    }

    @Deprecated
    public static void saveBitmap(Bitmap bitmap, String filePath, CompressFormat format) throws Exception {
        // The deprecated save helpers all end here with quality 50.
        saveBitmapWithQuality(bitmap, filePath, format, 50);
    }

    @Deprecated
    public static void saveBitmapWithQuality(Bitmap bitmap, String filePath, CompressFormat format, int quality) throws Exception {
        if (bitmap == null) {
            return;
        }

        if (format == null) {
            format = CompressFormat.PNG; // default format
        }

        File f = new File(filePath);
        if (!f.exists()) {
            f.createNewFile();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            bitmap.compress(format, quality, fos);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    MLog.logThrowable(TAG, e);
                }
            }
        }
    }

    public static String removePrefix(String str, String prefix) {
        if (str.startsWith(prefix)) {
            return FP.drop(FP.size(prefix), str);
        }
        return str;
    }

    /**
     * Exactly one separator ends up between the parts when sub starts with at most one: "x/" +
     * "/y" and "x" + "y" both give "x/y".
     */
    public static String joinPath(String parent, String sub) {
        if (parent.endsWith(File.separator)) {
            return parent + removePrefix(sub, File.separator);
        } else {
            return parent + File.separator + removePrefix(sub, File.separator);
        }
    }

    /**
     * Starts from "", and joinPath adds a separator after "", so joinAll("a", "b") traces to "/a"
     * and then "/a/b", always with a leading separator.
     */
    public static String joinAll(String... paths) {
        String path = "";
        for (String sub : paths) {
            path = joinPath(path, sub);
        }
        return path;
    }

    /**
     * The file is named by the url's last path segment, or the whole url when it has no separator,
     * inside the disk cache "images" directory.
     */
    public static String getImageCachePath(Context context, String url) {
        String fileName = url;
        int index = url.lastIndexOf(File.separatorChar);
        if (index != -1) {
            fileName = url.substring(index + 1);
        }
        File dir = DiskCache.getDiskCacheDir(context, imageDirName);
        File f = new File(dir, fileName);
        return f.getAbsolutePath();
    }

    /**
     * Creates the file through BasicFileUtils.createFile from its parent and name, then wraps it
     * for buffered writing. The caller must end with close2.
     */
    public static YYFileUtils openOutput(String path) throws Exception {
        final String parentDir = getParentPath(path);
        final String fileName = getFileName(path);
        File file = BasicFileUtils.createFile(parentDir, fileName);

        return new YYFileUtils(file, null);
    }

    public static File prepareFile(String path) throws Exception {
        final String parentDir = getParentPath(path);
        final String fileName = getFileName(path);
        File file = BasicFileUtils.createFile(parentDir, fileName);
        return file;
    }

    /**
     * Takes the parent from the last separator, so a path without one throws from substring. If
     * createNewFile returns false the file is set to null, and the constructor then throws.
     */
    public static YYFileUtils openOutputFile(String path) throws Exception {
        String parentPath = path.substring(0, path.lastIndexOf(File.separator));
        BasicFileUtils.createDir(parentPath, true);
        File file = new File(path);
        if (!file.exists()) {
            if (!file.createNewFile())
                file = null;
        }

        return new YYFileUtils(file, null);
    }

    /**
     * Creates the parent directory of path, not path itself: "/a/b/c.txt" makes "/a/b". False when
     * there is no parent text, for example "c.txt" or "/c.txt", whose parent is "".
     */
    public static boolean ensureDirectory(String path) {
        final String parentDir = getParentPath(path);
        if (BlankUtil.isBlank(parentDir)) {
            return false;
        }

        BasicFileUtils.makeDirs(parentDir);
        return true;
    }

    /**
     * Everything before the last separator: "/a/b" gives "/a", and "/b" gives "" because the
     * separator is at index 0.
     */
    public static String getParentPath(String path) {
        if (BlankUtil.isBlank(path))
            return null;

        int index = path.lastIndexOf(File.separatorChar);
        if (index == -1) {
            return null;
        }
        return path.substring(0, index);
    }

    /**
     * JPEG at quality 80 into the buffered stream; the boolean comes straight from
     * Bitmap.compress.
     */
    public boolean writeJpeg(Bitmap bitmap) {
        return writeJpegWithQuality(bitmap, 80);
    }

    public boolean writeJpegWithQuality(Bitmap bitmap, int quality) {
        return bitmap.compress(CompressFormat.JPEG, quality, this.bufferedOutput);
    }

    /**
     * data must be an NV21 frame of width by height pixels. The whole frame is encoded as a
     * quality-100 JPEG.
     */
    public void writeYuv(byte[] data, int width, int height) {
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, this.bufferedOutput);
    }

    /**
     * Copies 4096 bytes at a time until end of stream. An IOException ends the copy silently, so
     * the output can hold only part of the input, and the input stream stays open.
     */
    public void writeStream(InputStream inputstream) {
        byte[] buffer = new byte[4096];
        int length;

        try {
            while ((length = inputstream.read(buffer)) != -1) {
                this.bufferedOutput.write(buffer, 0, length);
            }

        } catch (IOException iox) {
        }
    }

    /**
     * urlStr is opened as a local file path. The input is closed only after a full copy, because
     * an exception skips the close.
     */
    public void writeFileContent(String urlStr) {
        try {
            FileInputStream fis = new FileInputStream(urlStr);
            this.writeStream(fis);
            fis.close();

        } catch (Exception e) {
            MLog.error(TAG, "writeFileContent error! " + e);
        }
    }

    public void writeBytes(byte[] data) {
        try {
            this.bufferedOutput.write(data);
        } catch (IOException iox) {
            MLog.error(TAG, "writeBytes error! " + iox);
        }
    }

    /**
     * end is exclusive: start 2 and end 6 write the 4 bytes at indexes 2 to 5.
     */
    public void writeBytesRange(byte[] data, int start, int end) {
        try {
            this.bufferedOutput.write(data, start, end - start);
        } catch (IOException iox) {
        }
    }

    /**
     * Flushes and closes the buffered stream, which also closes outputStream, and then closes
     * outputStream directly as well. Content written before this call may not reach the file until
     * it runs.
     */
    public void close2() {
        try {
            if (this.bufferedOutput != null) {
                this.bufferedOutput.flush();
                this.bufferedOutput.close();
            }
            if (this.outputStream != null) {
                this.outputStream.close();
            }
        } catch (IOException iox) {
            MLog.error(TAG, "close2 error! " + iox);
        }
    }

    public File getFile() {
        return this.file;
    }

    /**
     * Keeps everything up to and including the last dot, adds "bak" and then whatever
     * BasicFileUtils.getExt returns for path; a path with no dot gives "".
     */
    public static String getBackupPath(String path) {
        String ext = BasicFileUtils.getExt(path);
        int pointIndex = path.lastIndexOf(".");
        if (pointIndex == -1) {
            return "";
        }
        return path.substring(0, pointIndex + 1) + "bak" + ext;
    }

    /**
     * Only .aac and .wav files can pass; any other extension, a missing extension or an empty file
     * gives false.
     */
    public static boolean isValidAudio(String path) {
        if (!isFileNonEmpty(path))
            return false;
        String ext = YYFileUtils.getExtension(path);
        if (ext == null)
            return false;
        boolean isAac = ext.equalsIgnoreCase(YYFileUtils.aacExtension);
        boolean isWav = ext.equalsIgnoreCase(YYFileUtils.wavExtension);
        if (!isAac && !isWav) {
            return isWav;
        }

        long size = YYFileUtils.getFileSize(path);
        // The size limit depends on type: a 10000-byte .aac passes (at least 8192), but a
        // 10000-byte .wav fails (below 131072).
        return (size >= (isAac ? YYFileUtils.aacMinSize : YYFileUtils.wavMinSize));
    }

    /**
     * Adds file lengths, recursing into subdirectories. A plain file or an unreadable directory
     * has a null listing and adds 0.
     */
    public static long getDirSize(File file) throws Exception {
        long size = 0;
        File f[] = file.listFiles();
        if (f != null) {
            for (int i = 0; i < f.length; i++) {
                size = size + ((f[i].isDirectory()) ? getDirSize(f[i]) : f[i].length());
            }
        }
        return size;
    }

    public static String formatBytes(long size) {
        return String.format("%dB", size);
    }

    public static String formatKilobytes(long size) {
        // The shift is integer division by 1024, so 5000 gives "4K" and anything under 1024 gives
        // "0K".
        return String.format("%dK", size >> 10);
    }

    public static String formatMegabytes(long size) {
        // Binary megabytes with two decimals: 1572864 bytes gives "1.50M".
        DecimalFormat df = new DecimalFormat("0.00M");
        return df.format(size / 1024f / 1024f);
    }

    /**
     * "my file.txt" gives "my_file_txt"; results longer than 24 characters are cut to the first
     * 24.
     */
    private static String sanitizeName(CharSequence name) {
        String sanitizedName = invalidCharPattern.matcher(name).replaceAll("_");
        if (sanitizedName.length() > maxNameLength) {
            sanitizedName = sanitizedName.substring(0, maxNameLength);
        }
        return sanitizedName;
    }

    /**
     * Null when the file is missing, unreadable or empty, or when reading fails. An empty file
     * gives null rather than an empty array.
     */
    public static byte[] readFileBytes(File f) {
        if (f.exists() && f.canRead()) {
            try {

                return readStreamBytes(new FileInputStream(f));

            } catch (FileNotFoundException fnex) {
                return null;
            }
        }

        return null;
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks and closes it. Null is returned for
     * an empty stream and for any read error, so callers cannot tell the two apart.
     */
    public static byte[] readStreamBytes(InputStream stream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedInputStream bufStream = new BufferedInputStream(stream);
        byte[] buffer = new byte[1024];
        int length;
        byte[] result = null;
        try {
            while ((length = bufStream.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
            result = baos.toByteArray();
            if (result.length == 0)
                result = null;

        } catch (IOException e) {

        } finally {
            try {
                baos.close();
                bufStream.close();
            } catch (IOException e) {
            }
        }
        return result;
    }

    public static void copyFile(File srcFile, File destFile) throws IOException {
        // Any existing destination is deleted and recreated empty after the source is opened, so
        // it stays in place if opening the source fails.
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(srcFile);

            if (destFile.exists()) {
                destFile.delete();
            }

            destFile.createNewFile();
            // The buffer is sized from available(): 10000 available gives a 10000-byte buffer, 5
            // MB is capped at 1 MB, and 0 falls back to 4 KB. The read loop runs until end of file
            // whatever the buffer size.
            int available = in.available();

            final int bufferSize = available == 0 ? defaultBufferSize : (available < maxBufferSize ? available : maxBufferSize);

            out = new FileOutputStream(destFile);

            byte[] buffer = new byte[bufferSize];
            int offset = 0;
            while ((offset = in.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            out.flush();

        } finally {
            if (in != null) {
                in.close();
            }

            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Any exception from copyFile, including a missing source, becomes false; true means the copy
     * finished.
     */
    public static boolean copyFileSafe(String srcPath, String destPath) {

        try {
            copyFile(new File(srcPath), new File(destPath));
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Same last-segment rule as getFileInDir, but returns the joined string instead of a File.
     */
    public static String resolvePath(String dirPath, String uri) {
        if (BlankUtil.isBlank(uri)) {
            return null;
        }
        int index = uri.lastIndexOf(File.separatorChar);
        String fileName = uri.substring(index + 1);
        return dirPath + File.separator + fileName;
    }

    /**
     * maxFileTime is in milliseconds compared against now minus lastModified; with 86400000, files
     * changed more than a day ago are deleted. Only files whose lowercased name contains name are
     * considered.
     */
    public static void deleteOldFiles(String folderPath, final String name, long maxFileTime) {
        File uploadDir = new File(folderPath);
        if (!uploadDir.isDirectory()) {
            return;
        }

        FilenameFilter onlyTarget = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.toLowerCase().indexOf(name) != -1;
            }
        };

        List<String> excludeFilePaths = new ArrayList<String>();

        File[] files = uploadDir.listFiles(onlyTarget);
        if (files != null && files.length > 0) {
            long now = System.currentTimeMillis();
            for (File f : files) {
                String filePath = f.getPath();
                if (!excludeFilePaths.contains(filePath)) {
                    long lastModified = f.lastModified();
                    if (now - lastModified > maxFileTime) {
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * File.equals compares the path strings as given, not resolved ones, so "a/../b" and "b" count
     * as different files.
     */
    public static boolean isSameFile(String filePath1, String filePath2) {
        if (filePath1 == null || filePath2 == null)
            return false;

        File f1 = new File(filePath1);
        File f2 = new File(filePath2);

        return f1.equals(f2);
    }

    public static String getRootPath() {
        return BasicConfig.getInstance().getRootDir().getAbsolutePath();
    }

    /**
     * The result ends with a separator, so callers append a bare file name.
     */
    public static String getImageDirPath() {
        return getRootPath() + imageSubDir + File.separator;
    }

    /**
     * Keeps only the last segment of shortName and creates the image directory before returning
     * root/image/name. Null or empty input is returned unchanged.
     */
    public static String toImageFilePath(String shortName) {
        if (FP.empty(shortName))
            return shortName;
        int index = shortName.lastIndexOf(File.separatorChar);
        String fileName = index != -1 ? shortName.substring(index + 1) : shortName;
        String dir = getImageDirPath();
        BasicFileUtils.createDir(dir, true);
        return dir + fileName;
    }

    /**
     * getTempFile also creates the temp directory as a side effect. The check is an exact string
     * comparison with root/temp/name, so an equivalent path written differently is not matched.
     */
    public static boolean isInTempDir(Context context, String path) {
        File cache = YYFileUtils.getTempFile(context, YYFileUtils.getFileName(path));
        return StringUtils.isEqual(path, cache.getPath());
    }

    /**
     * Splits on "/" literally, not File.separator, and unlike toImageFilePath it does not create
     * the image directory.
     */
    public static String getImageFileFromName(String serverUrl) {
        String fileName = serverUrl.substring(serverUrl.lastIndexOf("/") + 1, serverUrl.length());
        String path = getImageDirPath();
        path += fileName;
        return path;
    }

    /**
     * Reads in 1000-byte chunks. Null on any failure, but an empty file gives an empty array,
     * unlike readFileBytes.
     */
    public static byte[] readBytes(String fileName) {
        byte[] bytes = null;
        FileInputStream in = null;
        try {
            File file = new File(fileName);
            in = new FileInputStream(file);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream(1000);
            byte[] data = new byte[1000];
            int count = -1;
            while ((count = in.read(data)) != -1) {
                outStream.write(data, 0, count);
            }
            outStream.close();
            bytes = outStream.toByteArray();

        } catch (Exception e) {
            MLog.error(TAG, "getBytes error!" + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * outputFile is the directory, created when missing, and fileName is written inside it,
     * replacing any existing content. Errors are logged, not thrown.
     */
    public static void saveFile(byte[] b, String outputFile, String fileName) {
        FileOutputStream fout = null;
        BufferedOutputStream bout = null;
        try {
            File outputFolder = new File(outputFile);
            if (!outputFolder.exists()) {
                outputFolder.mkdirs();
            }
            File file = new File(outputFile + File.separator + fileName);
            fout = new FileOutputStream(file);
            bout = new BufferedOutputStream(fout);
            bout.write(b);
        } catch (Exception e) {
            MLog.error(TAG, "saveFile error!" + e);
        } finally {
            try {
                if (bout != null) {
                    bout.close();
                }
            } catch (Exception e) {
                MLog.error(TAG, "saveFile error!" + e);
            }
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (Exception e) {
                MLog.error(TAG, "saveFile error!" + e);
            }
        }
    }

    /**
     * The string is encoded with the platform default charset and written in 8 KB chunks. Any
     * existing file at dest is replaced, and false means an exception was logged.
     */
    public static boolean saveStringToFile(String src, String dest) {
        ByteArrayInputStream bis = new ByteArrayInputStream(src.getBytes());
        OutputStream out = null;
        int len;
        byte[] buf = new byte[8 * 1024];
        try {
            out = new FileOutputStream(dest);
            while ((len = bis.read(buf, 0, 8 * 1024)) != -1) {
                out.write(buf, 0, len);
            }
            bis.close();
        } catch (Exception e) {
            MLog.error(TAG, "saveToPath error!" + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    MLog.error(TAG, "saveToFile error!" + e);
                }
            }
        }
        return true;
    }

    public static void writeText(String str, String targetPath) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(targetPath);
            fw.write(str);
        } catch (IOException e) {
            Log.e(TAG, "printStackTrace", e);
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The array is sized by available() and filled by a single read call, then decoded with the
     * default charset. IOException gives null.
     */
    public static String readFileAsString(String filePath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            byte[] data = new byte[fis.available()];
            fis.read(data);
            return new String(data);
        } catch (IOException e) {
            Log.e(TAG, "printStackTrace", e);
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static List<File> collectFiles(String dirPath, String ext) {
        return collectFiles(new ArrayList<File>(), dirPath, ext);
    }

    /**
     * Recursively adds files whose names end with ext, compared case-sensitively, into the
     * caller's list. A missing top directory returns null, while missing subdirectories add
     * nothing.
     */
    public static List<File> collectFiles(List<File> list, String dirPath, String ext) {
        final File dir = new File(dirPath);
        if (!dir.exists()) {
            return null;
        }

        for (File f : FP.orEmpty(dir.listFiles())) {
            if (f.isFile() && f.getName().endsWith(ext)) {
                list.add(f);
            } else if (f.isDirectory()) {
                collectFiles(list, f.getAbsolutePath(), ext);
            }
        }
        return list;
    }

    public static class IO {

        public static void createDirectory(String dirPath) {
            BasicFileUtils.makeDirs(dirPath);
        }

        public static String joinPath(String parentPath, String path) {
            return YYFileUtils.joinPath(parentPath, path);
        }

        public static String joinPaths(String... paths) {
            return YYFileUtils.joinAll(paths);
        }

        public static boolean exists2(String path) {
            if (FP.empty(path)) {
                return false;
            }

            try {
                File f = new File(path);
                return f.exists();
            } catch (Exception e) {
                Log.e(TAG, "Empty Catch on exist", e);
            }

            return false;
        }

        /**
         * Returns false only when the path already exists; otherwise true, even when creating the
         * file failed or ensureDirectory found no parent. So true means "was absent", not "now
         * exists".
         */
        public static boolean touch(String filePath) {
            if (YYFileUtils.IO.exists2(filePath)) {
                return false;
            }

            if (YYFileUtils.ensureDirectory(filePath)) {
                try {
                    File f = new File(filePath);
                    f.createNewFile();
                } catch (Exception e) {
                    Log.e(TAG, "Empty Catch on touch", e);
                }
            }

            return true;
        }
    }
}
