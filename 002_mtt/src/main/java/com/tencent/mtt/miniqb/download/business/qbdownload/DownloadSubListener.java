package com.tencent.mtt.miniqb.download.business.qbdownload;

/** Told when the downloaded browser package has been installed. */
public interface DownloadSubListener {
    void onInstallFinished();
}
