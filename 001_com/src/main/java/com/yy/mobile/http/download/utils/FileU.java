/*
 * Builds file and cache paths and computes MD5 digests, mostly by delegating to shared utility
 * classes; getDirMd5 joins per-file digests into one string that CheckFileU compares for
 * directories.
 */
package com.yy.mobile.http.download.utils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.BasicFileUtils;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.MD5Utils;

import java.io.File;
import java.util.Arrays;

import com.yy.mobile.util.FP;

public class FileU {

    /**
     * Read once when the class is first loaded, from BasicConfig's root directory.
     */
    public static String rootDir = BasicConfig.getInstance().getRootDir().toString();

    /**
     * Joins dir and the name taken from fileName with the platform separator; returns null when
     * either part is empty.
     */
    public static String getFilePath(String fileName, String dir) {
        String name = BasicFileUtils.getFileName(fileName);
        if (FP.empty(name) || FP.empty(dir)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(dir).append(File.separator).append(name);
        return builder.toString();
    }

    /**
     * Names the cache file by the url's MD5 inside the directory derived from the url, so the same
     * url always maps to the same path.
     */
    public static String getCachePath(String url) {
        String dir = FileU.getDirectory(url);
        String name = MD5Utils.getMD5String(url);
        StringBuilder builder = new StringBuilder();
        builder.append(dir).append(File.separator).append(name);
        return builder.toString();
    }

    public static String getDirectory(String url) {
        return BasicFileUtils.getFileDir(url);
    }

    public static void deleteFile(String path) {
        FileUtil.deleteFile(path);
    }

    public static String getFileMd5(File file) {
        return MD5Utils.getFileMd5(file);
    }

    public static String getStringMd5(String path) {
        return MD5Utils.getMD5String(path);
    }

    public static String getDirMd5(File[] files) {
        if (files == null) {
            return "";
        }
        // Sorting sorts the caller's array in place and makes the result independent of listing
        // order, which File.listFiles does not guarantee.
        Arrays.sort(files);
        StringBuilder TotalMd5 = new StringBuilder();
        for (final File file : files) {
            // Files gone since the listing are skipped; each digest is followed by "-", so two
            // files give "md5a-md5b-".
            if (!file.exists()) {
                continue;
            }
            String md5 = getFileMd5(file);
            TotalMd5.append(md5);
            TotalMd5.append("-");
        }
        return TotalMd5.toString();
    }

}
