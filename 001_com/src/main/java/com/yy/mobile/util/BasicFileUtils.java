package com.yy.mobile.util;

import java.io.File;
import java.io.IOException;

/**
 * Path and directory helpers shared by YYFileUtils and the download code.
 */
public class BasicFileUtils {

    /**
     * Makes sure dir exists as a directory; with deleteFileIfExists a plain file in its place is
     * removed first.
     */
    public static boolean createDir(String dir, boolean deleteFileIfExists) {
        if (dir == null) {
            return false;
        }
        File file = new File(dir);
        if (file.exists() && !file.isDirectory()) {
            if (!deleteFileIfExists || !file.delete()) {
                return false;
            }
        }
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean makeDirs(String dir) {
        return createDir(dir, false);
    }

    /**
     * The file name in dir, created (with its directory) when missing.
     */
    public static File createFile(String dir, String name) throws IOException {
        if (dir != null) {
            makeDirs(dir);
        }
        File file = dir == null ? new File(name) : new File(dir, name);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /** Extension after the last dot of the last path segment, without the dot; "" when none. */
    public static String getExt(String path) {
        String name = getFileName(path);
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Everything before the last '/', or "" when there is none. */
    public static String getFileDir(String path) {
        if (path == null) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /** Last path segment (the whole string when there is no separator). */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
