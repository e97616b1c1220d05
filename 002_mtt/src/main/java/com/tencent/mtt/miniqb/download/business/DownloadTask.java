package com.tencent.mtt.miniqb.download.business;

/**
 * A download the page asked for, as handed between the download sheets, the security check and
 * the partner-app lookup: where it comes from, what it is, and what the server said about it.
 */
public class DownloadTask {
    public String url;
    public String fileName;
    public String realFileName;
    public String safeFileName;
    public long fileSize;
    public String referer;
    public String mimeType;
    public String cookie;
    public String postData;
    public int requestFrom;
    public int flags;
    public String safeUrl;
    public int safetyFlag;
    public boolean needSafetyCheck = true;
    public String filePath;
    public int apkType;
    public int apkSwitch;
    public long apkFileSize;
    public String extraInfo;
    public Object historyRecord;
    public String versionName;
    public int status;
    public String iconUrl;
    public String packageName;
    public String marketPkgName;
    public String channelUrl;
    public String backupUrl;
    public String fileType;

    public void setRealFileName(String name) {
        this.realFileName = name;
    }
}
