/*
 * Wraps one MttSecurityManager URL check per call and turns its verdict into an Md5CheckResult
 * passed to the caller's callback. On success the code keeps its default 0 and the verdict's
 * fields are copied across; on failure a fresh result is sent instead.
 */
package com.tencent.mtt.miniqb.download.business;

import com.tencent.mtt.miniqb.download.engine.core.file.util.FileOpener;

/**
 * Looks a pending download's package up before its sheet is shown: the security service's
 * verdict on the file's URL carries the package name, its safe copy and the app's name, version,
 * size and icon. A failed lookup answers with code -1.
 */
public class DownloadSession {
    public interface Md5CheckCallback {
        void onMd5Check(Md5CheckResult result);
    }

    public static class ApkInfo {
        public String packageName;
        public String marketPkgName;
        public String channelUrl;
        public String backupUrl;
        public long apkFileSize;
        public int apkType;
        public int apkSwitch;
        public String apkIconUrl;
        public String appVersionName;
        public String appName;
    }

    public static class Md5CheckResult {
        public int code;
        public ApkInfo info = new ApkInfo();
    }

    private static DownloadSession instance;

    /**
     * Synchronized so that concurrent first calls create and share a single instance.
     */
    public static synchronized DownloadSession getInstance() {
        if (instance == null) {
            instance = new DownloadSession();
        }
        return instance;
    }

    public void checkMd5(final DownloadTask task, final Md5CheckCallback callback) {
        // 2 marks a name ending in ".apk" in any case and 1 anything else; a null fileName gives
        // 1.
        final int type = FileOpener.isApkFile(task.fileName) ? 2 : 1;
        MttSecurityManager.getInstance().checkUrl(task.url, task.referer, task.fileName, type,
                new MttSecurityManager.SecurityCheckListener() {
                    @Override
                    public void onCheckCompleted(MttSecurityManager.SecurityCheckResult r, boolean cached) {
                        // Field names differ between the two types: the verdict's apkUrl becomes
                        // channelUrl and its fileName becomes appName.
                        Md5CheckResult result = new Md5CheckResult();
                        result.info.packageName = r.appPkgName;
                        result.info.marketPkgName = r.marketPkgName;
                        result.info.channelUrl = r.apkUrl;
                        result.info.backupUrl = r.backupUrl;
                        result.info.apkFileSize = r.pkgSize;
                        result.info.apkType = r.pkgType;
                        result.info.apkSwitch = r.pkgSwitch;
                        result.info.apkIconUrl = r.iconUrl;
                        result.info.appVersionName = r.appVersion;
                        result.info.appName = r.fileName;
                        callback.onMd5Check(result);
                    }

                    @Override
                    public void onCheckFailed() {
                        // Failure still calls back, with code -1 and an ApkInfo whose fields are
                        // all null or zero, so callers must test code before reading info.
                        Md5CheckResult result = new Md5CheckResult();
                        result.code = -1;
                        callback.onMd5Check(result);
                    }
                }, false);
    }
}
