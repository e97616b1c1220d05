package com.yy.mobile.util;

import java.io.File;

/**
 * File deletion helper.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes the file or directory tree at path; false when something stays. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            for (File child : FP.orEmpty(file.listFiles())) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
