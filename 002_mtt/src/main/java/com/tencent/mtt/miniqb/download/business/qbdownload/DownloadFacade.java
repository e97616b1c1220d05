/*
 * Chooses between two download backends behind one API: every query, download start, install and
 * listener registration checks useQBDownloader and calls either QBDownloadManager or
 * QBFileDownloadManager through their singletons. Instances made by create() have the flag cleared
 * and so use QBFileDownloadManager, while a plain constructor call keeps the default of
 * QBDownloadManager.
 */
package com.tencent.mtt.miniqb.download.business.qbdownload;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mtt.miniqb.base.MidPageController;

public class DownloadFacade {
    /**
     * Backend switch read by every method below: true routes to QBDownloadManager, false to
     * QBFileDownloadManager. Within this class only switchToFileDownload writes it, and only to
     * false, so an instance here never switches back.
     */
    boolean useQBDownloader = true;

    public static DownloadFacade create() {
        DownloadFacade downloaderFacade = new DownloadFacade();
        downloaderFacade.switchToFileDownload();
        return downloaderFacade;
    }

    public void switchToFileDownload() {
        useQBDownloader = false;
    }

    public boolean isQBDownloaded() {
        return useQBDownloader ? QBDownloadManager.getInstance().isQBDownloaded() : QBFileDownloadManager.getInstance().isQBDownloaded();
    }

    public boolean isQBDownloading() {
        return useQBDownloader ? QBDownloadManager.getInstance().isQBDownloading() : QBFileDownloadManager.getInstance().isQBDownloading();
    }

    public boolean isBrowserInstalled() {
        // The installed check also follows the flag, using the file-specific variant on
        // MidPageController when file downloading is selected.
        return useQBDownloader ? MidPageController.isQbInstalled() : MidPageController.isQbInstalledForFiles();
    }

    public int startDownload(Context context, String url, String notation, String fileName, 
            DownloadListener2 listener, DownloadSubListener installListener, Bundle extras) {
        return useQBDownloader ? QBDownloadManager.getInstance().startDownloadWithInstallListener(
                context, url, notation, "", listener, installListener, extras) : QBFileDownloadManager.getInstance().startDownloadWithInstallListener(
                        context, url, notation, "", listener, installListener, extras);
    }

    public void installDownloadFile(Context context, String notation, String fileName, Bundle extras) {
        if (useQBDownloader) {
            QBDownloadManager.getInstance().installDownloadFile(context, notation, fileName, extras);
        } else {
            QBFileDownloadManager.getInstance().installDownloadFile(context, notation, fileName, extras);
        }
    }

    public void registerInstallListener(DownloadSubListener ml) {
        if (useQBDownloader) {
            QBDownloadManager.getInstance().registerInstallListener(ml);
        } else {
            QBFileDownloadManager.getInstance().registerInstallListener(ml);
        }
    }
}
