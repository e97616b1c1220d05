package com.yy.mobile.http;

/**
 * DownloadNetwork that resumes: a 206 answer (to the Range header the retry policy sets) is
 * appended to the file, and getCurrentProgress tells how many bytes the file holds.
 */
public class DownloadContinueNetwork extends DownloadNetwork {

    private volatile int currentProgress;

    public DownloadContinueNetwork(String filePath) {
        super(filePath);
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    @Override
    protected boolean append(okhttp3.Response response) {
        return response.code() == 206;
    }

    @Override
    protected void onWritten(long bytesInFile) {
        currentProgress = (int) bytesInFile;
    }
}
