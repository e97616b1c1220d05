package com.yy.yycloud.bs2.downloader;

/**
 * Downloads one BS2 object (bucket + file key) to a temporary file in the cache directory, with
 * pause/resume/stop; results arrive through IDownloaderEventListener on the main thread. Methods
 * return BS2Consts.RES codes.
 */
public interface IDownloader {

    interface IDownloaderEventListener {
        void onStart(IDownloader downloader);

        void onProcess(IDownloader downloader, float percent, long readLen, long totalLen);

        void onComplete(IDownloader downloader, String file);

        void onError(IDownloader downloader, int errorCode);
    }

    int init(String bucket, String fileKey);

    String getBucket();

    String getFileKey();

    int setToken(String token);

    String getToken();

    int start();

    int pause();

    int resume();

    int stop();

    int deleteTempFile();

    String getDownloadFile();

    int addEventListener(IDownloaderEventListener listener);

    int removeEventListener(IDownloaderEventListener listener);
}
