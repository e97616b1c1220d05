package com.yy.mobile.util.log;

import java.io.File;

/**
 * 日志压缩
 */

public interface LogCompress {
    /**
     * 压缩文件
     *
     * @param file 需要压缩的文件
     */
    void compressFile(File file) throws Exception;


    /**
     * 解压文件
     *
     * @param file 压缩的源文件
     */
    void unzipFile(File file) throws Exception;

}
