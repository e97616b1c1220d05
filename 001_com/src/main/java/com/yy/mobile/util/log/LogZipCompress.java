/*
 * Builds zip archives of log files and extracts them, through a lazily created singleton. The
 * compressFile/compressFileToPath family writes a file or directory tree recursively and throws on
 * any failure. compressFilesToZip and compressFilesWithSdkLogToZip take lists and return a Pair: 0
 * and the absolute path on success, or a negative code and an empty string on failure, with each
 * failure logged and reported through PerfLog. The WithUserId and WithSdkLog entry points name the
 * archive in the log directory and retry once. Extraction walks the entries into a target
 * directory and skips any entry that would escape it.
 */
package com.yy.mobile.util.log;

import androidx.core.util.Pair;

import com.yy.mobile.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 日志数据压缩、解压
 *
 */

public class LogZipCompress implements LogCompress {
    public static final String TAG = "LogZipCompress";
    public static final String ZIP_SUFFIX = ".zip";
    private static final String ROOT_PREFIX = "";
    private static final String SEPARATOR = "/";

    /**
     * Chunk size for the copy loops in addFileToZip and writeUnzipEntry; the list-based methods
     * use their own 1024-byte arrays.
     */
    private static final int BUFFER_SIZE = 1024;


    private static LogZipCompress instance;

    private LogZipCompress() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized LogZipCompress getInstance() {
        if (instance == null) {
            instance = new LogZipCompress();
        }
        return instance;
    }

    @Override
    public void compressFile(File file) throws Exception {
        String filename = file.getName();
        // The zip keeps the name up to the first dot and is written next to the source, so
        // logs/app.1.txt becomes logs/app.zip and a directory named a.b gives a.zip.
        String newFilename = filename.substring(0, filename.indexOf(".")) + ZIP_SUFFIX;
        compressFileToPath(file, file.getParent() + File.separator + newFilename);
    }

    public void compressFile(String path) throws Exception {
        compressFile(new File(path));
    }

    public void compressFileToFile(File src, File des) throws Exception {
        // The CRC32 wrapper sits between the file and the zip stream. Closing the zip stream in
        // finally closes both and releases the file even when adding entries throws.
        CheckedOutputStream outputStream = new CheckedOutputStream(new FileOutputStream(des), new CRC32());
        ZipOutputStream zipOutputStream = new ZipOutputStream(outputStream);
        try {
            addToZip(src, zipOutputStream, ROOT_PREFIX);
            zipOutputStream.flush();
        } finally {
            zipOutputStream.close();
        }
    }

    public void compressFileToPath(File src, String desPath) throws Exception {
        compressFileToFile(src, new File(desPath));
    }

    public void compressFileToPath(String src, String desPath) throws Exception {
        compressFileToPath(new File(src), desPath);
    }

    /**
     * Dispatches on the file type; zipPathName is the entry-name prefix built up from the
     * enclosing directories.
     */
    private void addToZip(File file, ZipOutputStream zipOutputStream, String zipPathName) throws Exception {
        if (file.isDirectory()) {
            addDirToZip(file, zipOutputStream, zipPathName);
        } else {
            addFileToZip(file, zipOutputStream, zipPathName);
        }
    }

    private void addDirToZip(File dir, ZipOutputStream zipOutputStream, String zipPathName) throws Exception {
        File[] files = dir.listFiles();
        // An empty directory still gets an entry ending in the separator, so it survives
        // extraction as a directory. A non-empty directory appears only as the prefix of its
        // children's entries.
        if (files.length < 1) {
            ZipEntry zipEntry = new ZipEntry(zipPathName + dir.getName() + SEPARATOR);
            zipOutputStream.putNextEntry(zipEntry);
            zipOutputStream.closeEntry();
        }
        for (File file : files) {
            // The prefix grows by one directory name per level: under root prefix P, the file
            // d/sub/x.log gets the entry P + d/sub/x.log, with the top directory's own name
            // included.
            addToZip(file, zipOutputStream, zipPathName + dir.getName() + SEPARATOR);
        }
    }

    private void addFileToZip(File file, ZipOutputStream zipOutputStream, String zipPathName) throws Exception {
        // The entry name is the prefix plus the file name. The file is copied in BUFFER_SIZE
        // chunks, and the entry is closed only after the input stream has been closed.
        ZipEntry zipEntry = new ZipEntry(zipPathName + file.getName());
        zipOutputStream.putNextEntry(zipEntry);
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[BUFFER_SIZE];
            int readLenth;
            while ((readLenth = bufferedInputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                zipOutputStream.write(buffer, 0, readLenth);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
        }
        zipOutputStream.closeEntry();
    }

    public Pair<Integer, String> compressFilesWithUserId(List<File> files, String curUserId) {
        Pair<Integer, String> retStr;
        // An empty list returns -1012 before any file is created.
        if (files.size() <= 0) {
            return new Pair<>(-1012, "");
        } else {
            String path;
            // The archive goes to the configured log directory as
            // Android_<userId>_<yyyy-MM-dd-HH-mm-ss>.zip. A user id of "0" gives
            // Android_unknown_userId_<timestamp>.zip instead.
            if (curUserId.equals("0")) {
                path = MLog.getLogOptions().logDir + File.separator + "Android_unknown_userId_"
                        + CommonUtils.getSimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(System.currentTimeMillis()) + ".zip";
            } else {
                path = MLog.getLogOptions().logDir + File.separator + "Android_" + curUserId + "_"
                        + CommonUtils.getSimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(System.currentTimeMillis()) + ".zip";
            }
            retStr = compressFilesToZip(files, path);
            // One retry with the same path. compressFilesToZip deletes an existing target first,
            // so the second attempt starts from a new archive, and its result is returned whatever
            // it is.
            if (retStr.first != 0)
                retStr = compressFilesToZip(files, path);// 重试一次
        }
        return retStr;
    }

    /**
     * Status codes by step: -101 creating the target and -102 opening it. -103 to -106 are putting
     * the entry, opening, copying and closing a file inside a listed directory, and -107 to -1010
     * are the same four steps for a listed plain file. -1011 is finishing the archive.
     */
    public Pair<Integer, String> compressFilesToZip(List<File> srcFiles, String zipFilePath) {
        byte[] buf = new byte[1024];
        File targetFile = new File(zipFilePath);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try {
            // createNewFile returns false rather than throwing when the file is still there, so
            // only an IOException leads to -101.
            targetFile.createNewFile();
        } catch (IOException e) {
            MLog.error(TAG, "printStackTrace", e);
            PerfLog.reportLog("log_compress", "compressFiles zipFile.createNewFile() " + e.getMessage());
            return new Pair<>(-101, "");
        }
        ZipOutputStream zos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(zipFilePath);
        } catch (FileNotFoundException e) {
            MLog.error(TAG, "printStackTrace", e);
            PerfLog.reportLog("log_compress", "compressFiles new FileOutputStream(zipPath) " + e.getMessage());
            return new Pair<>(-102, "");
        }
        zos = new ZipOutputStream(fos);

        // Null and non-existent list items are skipped without logging.
        for (File f : srcFiles) {
            if (f == null) {
                continue;
            }
            if (!f.exists()) {
                continue;
            }
            // A listed directory contributes only its direct files, each as dirName/fileName;
            // nested subdirectories are skipped, so unlike addDirToZip this does not recurse.
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (final File file : files) {
                    if (file.isDirectory()) {
                        continue;
                    }
                    ZipEntry ze = new ZipEntry(f.getName() + File.separator + file.getName());
                    try {
                        zos.putNextEntry(ze);
                    } catch (IOException e) {
                        MLog.error(TAG, "printStackTrace", e.getMessage());
                        PerfLog.reportLog("log_compress", "compressFiles zos.putNextEntry(ze) " + e.getMessage());
                        closeQuietly(zos, fos);
                        deleteFile(targetFile);
                        return new Pair<>(-103, "");
                    }
                    InputStream in = null;
                    try {
                        in = new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        MLog.error(TAG, "printStackTrace", e);
                        PerfLog.reportLog("log_compress", "compressFiles new FileInputStream(f) " + e.getMessage());
                        closeQuietly(zos, fos);
                        deleteFile(targetFile);
                        return new Pair<>(-104, "");
                    }
                    int len;
                    try {
                        while ((len = in.read(buf)) > 0) {
                            zos.write(buf, 0, len);
                        }
                    } catch (IOException e) {
                        MLog.error(TAG, "printStackTrace", e);
                        PerfLog.reportLog("log_compress", "compressFiles zos.write(buffer, 0, len) " + e.getMessage());
                        // Only this failure happens while the input stream is open, so in is
                        // closed together with zos and fos. fos is listed too, so it is still
                        // closed if closing zos throws.
                        closeQuietly(in, zos, fos);
                        deleteFile(targetFile);
                        return new Pair<>(-105, "");
                    }
                    try {
                        in.close();
                    } catch (IOException e) {
                        MLog.error(TAG, "printStackTrace", e);
                        PerfLog.reportLog("log_compress", "compressFiles in.close() " + e.getMessage());
                        closeQuietly(zos, fos);
                        deleteFile(targetFile);
                        return new Pair<>(-106, "");
                    }

                }
            } else {
                ZipEntry ze = new ZipEntry(f.getName());
                try {
                    zos.putNextEntry(ze);
                } catch (IOException e) {
                    MLog.error(TAG, "printStackTrace", e);
                    PerfLog.reportLog("log_compress", "compressFiles zos.putNextEntry(ze) " + e.getMessage());
                    // ZipOutputStream rejects a second entry of the same name with a message
                    // starting "duplicate entry:". Of two listed plain files sharing a name, only
                    // the first is kept, and the loop moves to the next item. Inside listed
                    // directories the same error fails the whole archive with -103 instead.
                    if (e.getMessage().contains("duplicate entry:")) {
                        continue;
                    } else {
                        closeQuietly(zos, fos);
                        deleteFile(targetFile);
                        return new Pair<>(-107, "");
                    }
                }
                InputStream in = null;
                try {
                    in = new FileInputStream(f);
                } catch (FileNotFoundException e) {
                    MLog.error(TAG, "printStackTrace", e);
                    PerfLog.reportLog("log_compress", "compressFiles in.close() " + e.getMessage());
                    closeQuietly(zos, fos);
                    deleteFile(targetFile);
                    return new Pair<>(-108, "");
                }
                int len;
                try {
                    while ((len = in.read(buf)) > 0) {
                        zos.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    MLog.error(TAG, "printStackTrace", e);
                    PerfLog.reportLog("log_compress", "compressFiles zos.write(buffer, 0, len) " + e.getMessage());
                    closeQuietly(in, zos, fos);
                    deleteFile(targetFile);
                    return new Pair<>(-109, "");
                }
                try {
                    in.close();
                } catch (IOException e) {
                    MLog.error(TAG, "printStackTrace", e);
                    PerfLog.reportLog("log_compress", "compressFiles in.close() " + e.getMessage());
                    closeQuietly(zos, fos);
                    deleteFile(targetFile);
                    return new Pair<>(-1010, "");
                }
            }
        }
        try {
            // closeEntry finishes the last open entry. close then writes the zip's central
            // directory and closes fos, and until that succeeds the file is not a readable
            // archive.
            zos.closeEntry();
            zos.close();
        } catch (IOException e) {
            MLog.error(TAG, "printStackTrace", e);
            PerfLog.reportLog("log_compress", "compressFiles zos.closeEntry();zos.close(); " + e.getMessage());
            closeQuietly(zos, fos);
            return new Pair<>(-1011, "");
        }

        return new Pair<>(0, targetFile.getAbsolutePath());
    }

    public Pair<Integer, String> compressFilesWithSdkLog(List<File> logfiles, List<File> sdklogfiles, String curUserId) {
        Pair<Integer, String> retStr;
        // Both lists are counted together, so either may be empty; -1012 is returned only when
        // both are.
        if (logfiles.size() + sdklogfiles.size() <= 0) {
            return new Pair<>(-1012, "");
        } else {
            String path;
            if (curUserId.equals("0")) {
                path = MLog.getLogOptions().logDir + File.separator + "Android_unknown_userId_"
                        + CommonUtils.getSimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(System.currentTimeMillis()) + ".zip";
            } else {
                path = MLog.getLogOptions().logDir + File.separator + "Android_" + curUserId + "_"
                        + CommonUtils.getSimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(System.currentTimeMillis()) + ".zip";
            }
            retStr = compressFilesWithSdkLogToZip(logfiles, sdklogfiles, path);
            // Retries once on the same path, logging the first status code.
            if (retStr.first != 0) {
                MLog.info(TAG, "retry compressFiles: " + retStr.first);
                retStr = compressFilesWithSdkLogToZip(logfiles, sdklogfiles, path);// 重试一次
            }
        }
        return retStr;
    }

    /**
     * Plain log files go in at the archive root, then SDK files go under sdklog plus
     * File.separator, in list order. Unlike compressFilesToZip, a source file that cannot be
     * opened is deleted from disk and skipped instead of failing the archive.
     */
    public Pair<Integer, String> compressFilesWithSdkLogToZip(List<File> logfiles, List<File> sdklogfiles, String zipFilePath) {
        byte[] buf = new byte[1024];
        // Codes: -101 and -102 are for the target. -107, -109 and -1010 are entry, copy and close
        // in the first list, and -103, -105 and -106 are the same steps in the SDK list. -1011 is
        // finishing the archive.
        File targetFile = new File(zipFilePath);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try {
            targetFile.createNewFile();
        } catch (IOException e) {
            MLog.error(TAG, "printStackTrace", e);
            PerfLog.reportLog("log_compress", "LogZipCompress zipFile.createNewFile() " + e.getMessage());
            return new Pair<>(-101, "");
        }
        ZipOutputStream zos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(zipFilePath);
        } catch (FileNotFoundException e) {
            MLog.error(TAG, "printStackTrace", e);
            PerfLog.reportLog("log_compress", "LogZipCompress new FileOutputStream(zipPath) " + e.getMessage());
            return new Pair<>(-102, "");
        }
        zos = new ZipOutputStream(fos);

        for (File f : logfiles) {
            if (f == null) {
                continue;
            }
            if (!f.exists()) {
                continue;
            }
            ZipEntry ze = new ZipEntry(f.getName());
            try {
                zos.putNextEntry(ze);
            } catch (IOException e) {
                MLog.error(TAG, "printStackTrace", e);
                PerfLog.reportLog("log_compress", "LogZipCompress zos.putNextEntry(ze) " + e.getMessage());
                if (e.getMessage().contains("duplicate entry:")) {
                    continue;
                } else {
                    closeQuietly(zos, fos);
                    deleteFile(targetFile);
                    return new Pair<>(-107, "");
                }
            }
            InputStream in = null;
            try {
                in = new FileInputStream(f);
            } catch (FileNotFoundException e) {
                MLog.error(TAG, "printStackTrace", e);
                PerfLog.reportLog("log_compress", "LogZipCompress new FileInputStream(file) " + e.getMessage());
                // The entry was already put before the open failed, so the archive keeps an empty
                // entry under that name; the next putNextEntry closes it.
                deleteFile(f);
                continue;
            }
            int len;
            try {
                while ((len = in.read(buf)) > 0) {
                    zos.write(buf, 0, len);
                    zos.flush();
                }
            } catch (IOException e) {
                MLog.error(TAG, "printStackTrace", e);
                PerfLog.reportLog("log_compress", "LogZipCompress zos.write(buffer, 0, len) " + e.getMessage());
                closeQuietly(in, zos, fos);
                deleteFile(targetFile);
                return new Pair<>(-109, "");
            }
            try {
                in.close();
            } catch (IOException e) {
                MLog.error(TAG, "printStackTrace", e);
                PerfLog.reportLog("log_compress", "LogZipCompress in.close() " + e.getMessage());
                closeQuietly(zos, fos);
                deleteFile(targetFile);
                return new Pair<>(-1010, "");
            }
        }

        // Directories are skipped. The sdklog folder keeps these names apart from same-named files
        // in the first list, but a name repeated within this list fails with -103.
        for (File f : sdklogfiles) {
            if (f.isDirectory()) {
                continue;
            }
            ZipEntry ze = new ZipEntry("sdklog" + File.separator + f.getName());
            try {
                zos.putNextEntry(ze);
            } catch (IOException e) {
                MLog.error(TAG, "printStackTrace", e);
                PerfLog.reportLog("log_compress", "LogZipCompress zos.putNextEntry(ze) " + e.getMessage());
                closeQuietly(zos, fos);
                deleteFile(targetFile);
                return new Pair<>(-103, "");
            }
            InputStream in = null;
            try {
                in = new FileInputStream(f);
            } catch (FileNotFoundException e) {
                MLog.error(TAG, "printStackTrace", e);
                PerfLog.reportLog("log_compress", "LogZipCompress new FileInputStream(f) " + e.getMessage());
                deleteFile(f);
                continue;
            }
            int len;
            try {
                while ((len = in.read(buf)) > 0) {
                    zos.write(buf, 0, len);
                    zos.flush();
                }
            } catch (IOException e) {
                MLog.error(TAG, "printStackTrace", e);
                PerfLog.reportLog("log_compress", "LogZipCompress zos.write(buffer, 0, len) " + e.getMessage());
                closeQuietly(in, zos, fos);
                deleteFile(targetFile);
                return new Pair<>(-105, "");
            }
            try {
                in.close();
            } catch (IOException e) {
                MLog.error(TAG, "printStackTrace", e);
                PerfLog.reportLog("log_compress", "LogZipCompress in.close() " + e.getMessage());
                closeQuietly(zos, fos);
                deleteFile(targetFile);
                return new Pair<>(-106, "");
            }

        }
        try {
            zos.closeEntry();
            zos.close();
        } catch (IOException e) {
            MLog.error(TAG, "printStackTrace", e);
            PerfLog.reportLog("log_compress", "LogZipCompress zos.closeEntry();zos.close() " + e.getMessage());
            closeQuietly(zos, fos);
            return new Pair<>(-1011, "");
        }

        return new Pair<>(0, targetFile.getAbsolutePath());
    }

    /**
     * Removes a partial archive after a failed step, and in the SDK variant also a source file
     * that could not be opened.
     */
    private void deleteFile(final File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Closes each non-null stream in turn and only logs an IOException, so one failing close does
     * not stop the later ones.
     */
    private static void closeQuietly(Closeable... streams) {
        for (Closeable stream : streams) {
            if (stream == null) {
                continue;
            }
            try {
                stream.close();
            } catch (IOException e) {
                MLog.error(TAG, "printStackTrace", e);
            }
        }
    }

    @Override
    public void unzipFile(File file) throws Exception {
        // Extracts next to the archive: entries land directly in its parent directory, not in a
        // folder named after the zip.
        unzipToPath(file, file.getParent() + File.separator);
    }

    public void unzipToDir(File file, File dir) throws Exception {
        // Closing the zip stream in finally also closes the underlying file stream.
        CheckedInputStream checkedInputStream = new CheckedInputStream(new FileInputStream(file), new CRC32());
        ZipInputStream zipInputStream = new ZipInputStream(checkedInputStream);
        try {
            unzipEntries(dir, zipInputStream);
        } finally {
            zipInputStream.close();
        }

    }

    public void unzipToPath(File file, String path) throws Exception {
        unzipToDir(file, new File(path));
    }

    private void unzipEntries(File dir, ZipInputStream zipInputStream) throws Exception {
        ZipEntry entry;//创建zip实体
        while ((entry = zipInputStream.getNextEntry()) != null) {
            // Entry names are joined to the target path as given. For dir /d, an entry ../x.log
            // resolves to /x.log, which lacks the /d/ prefix, so it is skipped without writing
            // anything.
            String fileName = dir.getPath() + File.separator + entry.getName();
            File file = new File(fileName);
            // 跳过解压后会落在目标目录之外的条目
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                zipInputStream.closeEntry();
                continue;
            }
            // Parents are created first because a zip may list a file before its directory entry,
            // or without one.
            mkParentDirs(file);
            if (entry.isDirectory()) {
                file.mkdirs();
            } else {
                writeUnzipEntry(file, zipInputStream);
            }
            zipInputStream.closeEntry();
        }
    }

    public void unzipFile(String srcPath) throws Exception {
        unzipFile(new File(srcPath));
    }

    public void unzipFileByPathTo(String srcPath, String desPath) throws Exception {
        unzipToPath(new File(srcPath), desPath);
    }


    /**
     * read on a ZipInputStream returns -1 at the end of the current entry, so the loop copies
     * exactly one entry; an existing file at the path is overwritten.
     */
    private void writeUnzipEntry(File file, ZipInputStream zipInputStream) throws Exception {
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[BUFFER_SIZE];
            int readLenth;
            while ((readLenth = zipInputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                bufferedOutputStream.write(buffer, 0, readLenth);
                bufferedOutputStream.flush();
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (bufferedOutputStream != null) {
                bufferedOutputStream.close();
            }
        }
    }

    /**
     * Recurses up to the topmost missing ancestor and creates directories on the way back. For
     * /a/b/c.log with only /a present, it makes /a/b.
     */
    private void mkParentDirs(File file) {
        File parent = file.getParentFile();
        if (!parent.exists()) {
            mkParentDirs(parent);
            parent.mkdir();
        }
    }
}
