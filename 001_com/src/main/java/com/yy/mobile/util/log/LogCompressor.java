/*
 * Builds one zip of log files on the calling thread. The process-wide instance holds a
 * FileCollector set by the app; compress asks it for log, extra and other files in that order,
 * then copies every regular file into the archive and reports to the listener. onCompressError is
 * called with one of the negative codes, or by the collector itself, and onCompressFinish is
 * called with the zip's absolute path. The listener may be null.
 */
package com.yy.mobile.util.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the log files the app's FileCollector names into one zip. A collector returning false
 * stops the run (it reports its own error code first).
 */
public class LogCompressor {

    /**
     * Negative codes passed to onCompressError.
     */
    public static final int ERROR_NO_COLLECTOR = -1;
    public static final int ERROR_NO_FILES = -2;
    public static final int ERROR_ZIP = -3;

    /** Adds the files to pack; false means give up. */
    public interface FileCollector {
        boolean collectLogFiles(List<File> files, LogCompressListener listener);

        boolean collectExtraFiles(List<File> files, LogCompressListener listener);

        boolean collectOtherFiles(List<File> files, LogCompressListener listener);
    }

    private static final LogCompressor INSTANCE = new LogCompressor();

    /**
     * volatile so a collector set on one thread is seen by compress on another; compress copies it
     * to a local once.
     */
    private volatile FileCollector fileCollector;

    private LogCompressor() {
    }

    public static LogCompressor getInstance() {
        return INSTANCE;
    }

    public void setFileCollector(FileCollector collector) {
        this.fileCollector = collector;
    }

    /** Directory of extra (crash and SDK) logs: "extra" under the log directory. */
    public String getExtraLogDir() {
        String logDir = MLog.getLogOptions().logDir;
        // The directory is not created here.
        return new File(logDir == null ? "" : logDir, "extra").getPath();
    }

    /** Collects the files and writes them into zipFile (flat, by file name). */
    public void compress(File zipFile, LogCompressListener listener) {
        FileCollector collector = fileCollector;
        if (collector == null) {
            report(listener, ERROR_NO_COLLECTOR);
            return;
        }
        List<File> files = new ArrayList<>();
        // The calls short-circuit: if collectLogFiles returns false, neither of the others runs,
        // and compress adds no report of its own.
        if (!collector.collectLogFiles(files, listener)
                || !collector.collectExtraFiles(files, listener)
                || !collector.collectOtherFiles(files, listener)) {
            return;
        }
        // Only an empty list is caught here; a list holding only directories or missing files
        // still writes an archive with no entries and reports finish.
        if (files.isEmpty()) {
            report(listener, ERROR_NO_FILES);
            return;
        }
        byte[] buffer = new byte[8192];
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // Directories and missing files are skipped silently.
                if (!file.isFile()) {
                    continue;
                }
                // Entries are named by the bare file name, so two files with the same name in
                // different folders make putNextEntry throw a ZipException, which ends the run
                // with ERROR_ZIP.
                zip.putNextEntry(new ZipEntry(file.getName()));
                // The inner try-with-resources closes each input file before the next entry
                // starts, even when copying fails.
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        zip.write(buffer, 0, n);
                    }
                }
                zip.closeEntry();
            }
        } catch (IOException e) {
            MLog.error("LogCompressor", "compress", e);
            // The outer stream is already closed when the catch runs, so the partial archive can
            // be deleted; only then is ERROR_ZIP reported.
            zipFile.delete();
            report(listener, ERROR_ZIP);
            return;
        }
        if (listener != null) {
            listener.onCompressFinish(zipFile.getAbsolutePath());
        }
    }

    private static void report(LogCompressListener listener, int code) {
        if (listener != null) {
            listener.onCompressError(code);
        }
    }
}
