package com.tencent.mtt.miniqb.download.business;

/**
 * A download the page asked for, as handed between the download sheets, the security check and
 * the partner-app lookup: where it comes from, what it is, and what the server said about it.
 * It is the request DownloadManager.startTask takes (url, name, type, flags, path, version,
 * package and icon are DownloadInfo's).
 */
public class DownloadTask extends DownloadInfo {
    public String realFileName;
    public String safeFileName;
    public long fileSize;
    public String referer;
    public String cookie;
    public String postData;
    public int requestFrom;
    public String safeUrl;
    public int safetyFlag;
    public boolean needSafetyCheck = true;
    public int apkType;
    public int apkSwitch;
    public long apkFileSize;
    public String extraInfo;
    public Object historyRecord;
    public int status;
    public String marketPkgName;
    public String channelUrl;
    public String backupUrl;
    public String fileType;

    public void setRealFileName(String name) {
        this.realFileName = name;
    }
}
