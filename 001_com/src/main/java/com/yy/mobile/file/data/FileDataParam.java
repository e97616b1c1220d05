/*
 * Directory name and file key that every file data request reads.
 */
package com.yy.mobile.file.data;

/**
 * 文件操作通用参数
 * <p/>
 */
public interface FileDataParam {
    void setDataDir(String dataDir);

    String getDataDir();

    void setDataKey(String dataKey);

    String getDataKey();
}
