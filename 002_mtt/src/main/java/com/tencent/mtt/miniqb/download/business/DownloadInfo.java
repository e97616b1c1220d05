package com.tencent.mtt.miniqb.download.business;

import com.tencent.mtt.miniqb.download.http.DownloadTask;

/** What a caller asks DownloadManager.startTask to download, and where. */
public class DownloadInfo {
    public interface ReadyCallback {
        void onReady(DownloadTask task);
    }

    public String url;
    public String webUrl;
    public String pageUrl;
    public ReadyCallback readyCallback;
    /** Folder that replaces the folder of an existing task. */
    public String savePath;
    /** Folder of a new task; empty means the download folder. */
    public String saveDir;
    public String filePath;
    public String fileName;
    public long totalSize;
    public String mimeType;
    public int category;
    public boolean hidden;
    public String versionName;
    public String packageName;
    public String alternatePackageName;
    public int flags;
    public String channel;
    public boolean pauseOnStart;
    public int source;
    public String title;
    public String description;
    public String iconUrl;
    public boolean forceReplace;
    public boolean showNotification = true;
}
