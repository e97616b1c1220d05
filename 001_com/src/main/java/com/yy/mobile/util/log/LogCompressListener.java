package com.yy.mobile.util.log;

/**
 * Outcome of packing the log files.
 */
public interface LogCompressListener {

    void onCompressError(int errorCode);

    void onCompressFinish(String zipPath);
}
