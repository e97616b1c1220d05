package com.tencent.mtt.miniqb.download.engine.core.task.db.model;

/**
 * One row of the download list: the file, its progress and state. States: 0 queued, 1/2/4
 * running, 3 done, 5 failed, 6/11 paused, 10 waiting for network.
 */
public class DownloadRecord {
    public int id;
    public String fileName;
    public String displayName;
    public String savePath;
    public long downloadedSize;
    public long totalSize;
    public int state;
    public long speed;

    public String getFileName() { return fileName; }

    public String getDisplayName() { return displayName; }

    public String getSavePath() { return savePath; }

    public long getDownloadedSize() { return downloadedSize; }

    public long getTotalSize() { return totalSize; }

    public int getState() { return state; }

    /** Bytes per second. */
    public long getSpeed() { return speed; }
}
