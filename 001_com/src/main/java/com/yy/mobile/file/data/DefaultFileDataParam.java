/*
 * Plain mutable holder for the directory name and key that file data requests read through
 * FileDataParam; the constructor sets both, and the setters replace them.
 */
package com.yy.mobile.file.data;

/**
 * 通用文件信息
 *
 */
public class DefaultFileDataParam implements FileDataParam {
    protected String dataDir;
    protected String dataKey;

    public DefaultFileDataParam(String dataDir, String dataKey) {
        this.dataDir = dataDir;
        this.dataKey = dataKey;
    }

    @Override
    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    @Override
    public String getDataDir() {
        return dataDir;
    }

    @Override
    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    public String getDataKey() {
        return dataKey;
    }
}
