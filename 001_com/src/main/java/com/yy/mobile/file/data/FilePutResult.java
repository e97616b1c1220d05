/*
 * Outcome of a FilePutRequest: the directory name and key taken from the request's param, plus the
 * file actually written. FilePutRequest.parseResponse fills it through the setters.
 */
package com.yy.mobile.file.data;

import java.io.File;

/**
 * 文件数据设置结果
 * <p/>
 */
public class FilePutResult {

    /** 文件存放目录 */
    protected String dataDir;

    /** 文件命名KEY */
    protected String dataKey;

    /** 文件存放路径 */
    protected File savedPath;

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    /**
     * The resolved file, so a hashed key's real file name can be read here instead of being
     * recomputed.
     */
    public File getSavedPath() {
        return savedPath;
    }

    public void setSavedPath(File savedPath) {
        this.savedPath = savedPath;
    }

    @Override
    public String toString() {
        return "FilePutResult{" +
                "mDataDir='" + dataDir + '\'' +
                ", mDataKey='" + dataKey + '\'' +
                ", mSavedPath=" + savedPath +
                '}';
    }
}
