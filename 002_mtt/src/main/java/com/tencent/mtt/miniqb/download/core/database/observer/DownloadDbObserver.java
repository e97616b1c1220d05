package com.tencent.mtt.miniqb.download.core.database.observer;

/**
 * Told when the download database changes. Nothing watches it: the downloads list follows the
 * task store through DownloadManager's listeners.
 */
public class DownloadDbObserver {
    public static void notifyDataChanged() {
    }
}
