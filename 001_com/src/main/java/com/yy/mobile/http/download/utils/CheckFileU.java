/*
 * Checks a file or a directory against an expected MD5 string by computing the digest through
 * FileU and comparing with equals, which is case-sensitive.
 */
package com.yy.mobile.http.download.utils;

import com.yy.mobile.util.log.MLog;

import java.io.File;

public class CheckFileU {

    private static final String TAG = "[下载器-CheckFileU]";

    public static boolean verifyFileMd5(String filePath, String md5) {
        if (filePath == null) {
            MLog.info(TAG,"[xyj][文件路径为空]");
            return false;
        }
        if (md5 == null) {
            MLog.info(TAG,"[xyj][文件MD5为空]");
            return false;
        }
        String fileMd5 = FileU.getFileMd5(new File(filePath));
        return md5.equals(fileMd5);
    }

    /**
     * Unlike verifyFileMd5 there are no null checks, and a null md5 throws NullPointerException. A
     * missing directory lists as null, and FileU then returns an empty string.
     */
    public static boolean verifyDirMd5(String dirPath, String md5) {
        File dst = new File(dirPath);
        File[] files = dst.listFiles();
        String bundleMd5 = FileU.getDirMd5(files);
        return md5.equals(bundleMd5);
    }


}
