package com.tencent.mtt.miniqb.download.business.qbdownload;

import android.os.Bundle;

/**
 * Progress of the full-browser download, told by the core's download service (wrapped by
 * QBDownloadManager's proxies). The flag says whether the task is the browser package.
 */
public interface DownloadListener2 {
    void onDownloadStart(boolean isQb);

    void onDownloadProgress(boolean isQb, int progress);

    void onDownloadPause(boolean isQb, int progress);

    void onDownloadResume(boolean isQb, int progress);

    void onDownloadSucess(boolean isQb, String filePath, Bundle extras);

    void onDownloadFailed(boolean isQb, Bundle extras);
}
