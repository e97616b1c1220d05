/*
 * Callback for progress updates, which BaseFileRequest posts to the response Handler when one is
 * set.
 */
package com.yy.mobile.file;

public interface FileProgressListener {

    void onProgress(FileProgressInfo info);

}
