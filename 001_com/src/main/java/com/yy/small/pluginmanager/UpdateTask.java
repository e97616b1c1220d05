/*
 * Updates a batch of plugins described by the server: for each entry it either asks the server for
 * a binary patch or goes straight to a full download, then checks the SHA-1, installs and reports
 * the result. When patching is enabled, an installed older version with a matching patch is
 * rebuilt with BSPatch at the same path a full download would use. downloadPlugin then finds that
 * rebuilt file and accepts it if its SHA-1 matches, or fetches the full package instead. The
 * shared list pluginInfos is the pending set: each finished or failed download removes its entry
 * under a lock, and the callback that empties it reports allSuccess to the listener.
 */
package com.yy.small.pluginmanager;

import android.content.Context;

import com.yy.android.bsdiff.BSPatch;
import com.yy.small.pluginmanager.download.IPluginExternalDownloader;
import com.yy.small.pluginmanager.download.PluginExternalDownloader;
import com.yy.small.pluginmanager.http.Http;
import com.yy.small.pluginmanager.http.PluginHttpClientProxy;
import com.yy.small.pluginmanager.logging.Logging;
import com.yy.small.pluginmanager.update.UpdateListener;
import com.yy.small.pluginmanager.utils.PluginABIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTask {
    private static final String LOG_TAG = "PluginUpdate";
    /**
     * context
     */
    private final Context context;

    /**
     * 使用增量升级
     */
    private final boolean usePatch;
    /**
     * 待处理的插件信息
     */
    private final List<ServerPluginInfo> pluginInfos;

    /**
     * 插件目录
     */
    private final String pluginDir;

    /**
     * Prefix for downloaded packages; appendAbi adds the current ABI name, then id and version
     * subdirectories follow.
     */
    private final String downloadBaseDir;
    /**
     * Private app directory whose name includes the current ABI; patch files are stored under
     * id/version inside it.
     */
    private final String patchBaseDir;

    /**
     * Wraps the injected downloader so that an existing file with the right SHA-1 is reused
     * without downloading.
     */
    private PluginExternalDownloader externalDownloader;
    /**
     * Chooses between the test host and the production host for both the patch query and the
     * download report.
     */
    private boolean testMode;
    private final PluginHttpClientProxy httpClient;
    private UpdateListener listener;
    /**
     * Reset by start and cleared by any download error, checksum mismatch or install failure; its
     * value is handed to onUpdateFinished once the pending list empties.
     */
    boolean allSuccess = true;

    /**
     * The patch directory is resolved here, and Context.getDir creates it when it is missing; mode
     * 0 makes it private to the app.
     */
    UpdateTask(Context context, PluginHttpClientProxy httpClient, IPluginExternalDownloader downloader, List<ServerPluginInfo> pluginInfos, String pluginDir, String downloadBaseDir, boolean testMode, boolean usePatch) {
        this.context = context;
        this.pluginInfos = pluginInfos;
        this.pluginDir = pluginDir;
        this.downloadBaseDir = downloadBaseDir;
        this.patchBaseDir = context.getDir("pluginPatches-" + PluginABIUtil.getCurrentAbi().name, 0).getAbsolutePath();
        this.httpClient = httpClient;
        this.externalDownloader = new PluginExternalDownloader(downloader);
        this.testMode = testMode;
        this.usePatch = usePatch;
    }

    /**
     * 设置更新插件的监听器
     *
     * @param listener 监听器
     * @return 当前  {@link UpdateTask} 对象
     */
    UpdateTask setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The loop walks a copy because callbacks remove entries from pluginInfos, and they can run
     * inside the loop when a file is already on disk.
     */
    public void start() {
        // 默认认为都成功了
        allSuccess = true;
        // 遍历所有插件
        List<ServerPluginInfo> list = new ArrayList<>(pluginInfos);
        processPlugins(list);
    }

    /**
     * Each call only starts the work for one plugin; results come back through callbacks, so
     * plugins may finish in any order.
     */
    private void processPlugins(List<ServerPluginInfo> pluginInfos) {
        for (final ServerPluginInfo pluginInfo : pluginInfos) {
            if (usePatch) {
                checkPatch(pluginInfo);
            } else {
                downloadPlugin(pluginInfo);
            }
        }
    }

    /**
     * Every path through this method that does not apply a patch ends in downloadPlugin, so a
     * failed patch query or patch download still falls back to the full package.
     */
    private void checkPatch(final ServerPluginInfo serverInfo) {
        // 请求地址
        String requestUrl = (testMode ? "http://testgray-component.example" : "https://gray-component.example") +
                          "/v1/plugin/android/patchs";

        // 单个请求的参数
        final Map<String, Object> pluginParams = PluginUpdater.INSTANCE.createBaseHttpParams();
        // The id must be a decimal integer string; otherwise parseInt throws here before any
        // request is sent.
        final int id = Integer.parseInt(serverInfo.id);
        pluginParams.put("comp_id", id);
        final String version = serverInfo.version;
        pluginParams.put("version", version);

        Http.HttpCallback callback = new Http.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Logging.debug(LOG_TAG, "query patch result: %s", result);
                Logging.info(LOG_TAG, "query patch config success, comp_id: %s, version: %s", serverInfo.id, serverInfo.version);

                // Candidate base versions are the sibling directories of the target version dir,
                // tried in listing order; the first with an entry in the map wins, e.g. dirs
                // ["1.0","1.2"] with patches keyed "1.2" pick 1.2.
                String[] oldVersions = listOldVersions(serverInfo);
                Map<String, PluginPatchInfo> patchInfos;
                PluginPatchInfo patchInfo = null;
                if (oldVersions != null && oldVersions.length > 0) {
                    patchInfos = parsePatchInfo(result);
                    if (patchInfos != null && !patchInfos.isEmpty()) {
                        for (String oldVersion : oldVersions) {
                            patchInfo = patchInfos.get(oldVersion);
                            if (patchInfo != null) {
                                break;
                            }
                        }
                    }
                }
                Logging.info(LOG_TAG, "old versions: %s, match patch info: %s", Arrays.toString(oldVersions), patchInfo);

                if (externalDownloader != null && patchInfo != null) {
                    String fileName = PluginInstaller.getApkFileName(serverInfo);
                    // The old package is read from the directory named by the parsed baseVersion,
                    // not from the map key that selected the entry.
                    final File oldApk = new File(getVersionDir(serverInfo.id, patchInfo.baseVersion), fileName);
                    final String patchFile = getPatchFilePath(serverInfo);
                    String url = patchInfo.url;
                    final IPluginExternalDownloader.IDownloadListener downloadListener = new IPluginExternalDownloader.IDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String patchPath) {
                            Logging.info(LOG_TAG, "download patch success, path: %s", patchPath);
                            String newApkPath = getDownloadFilePath(downloadBaseDir, serverInfo);
                            try {
                                Logging.info(LOG_TAG, "create plugin by patch, old: %s, new: %s, patch: %s", oldApk, newApkPath, patchPath);
                                File newApk = new File(newApkPath);
                                // BSPatch writes the new file into the download directory, so its
                                // parent is created first.
                                newApk.getParentFile().mkdirs();
                                BSPatch.applyPatch(oldApk, newApk, new File(patchPath), 0);
                            } catch (Exception e) {
                                Logging.errorWithThrowable(LOG_TAG, "create plugin by patch error", e);
                            } finally {
                                // Runs whether or not patching worked: a patched file with the
                                // expected SHA-1 is accepted without the network, while a bad or
                                // missing one is deleted and replaced by a full download.
                                downloadPlugin(serverInfo);
                            }
                        }

                        @Override
                        public void onDownloadError(int errorCode, String errorInfo) {
                            Logging.error(LOG_TAG, "download patch error, code: %d, message: %s", errorCode, errorInfo);
                            downloadPlugin(serverInfo);
                        }
                    };
                    Logging.info(LOG_TAG, "start to download patch file, base_version: %s, url: %s", patchInfo.baseVersion, url);
                    externalDownloader.download(url, patchFile, patchInfo.sha1, serverInfo, downloadListener);
                } else {
                    downloadPlugin(serverInfo);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Logging.error(LOG_TAG, "query patch info error, code: %d, message: %s", statusCode, errorMsg);
                downloadPlugin(serverInfo);
            }
        };

        Logging.info(LOG_TAG, "query patch config, url: %s, comp_id: %s, version: %s", requestUrl, serverInfo.id, serverInfo.version);
        httpClient.sendEncryptedRequest(requestUrl, pluginParams, callback);
    }

    /**
     * Expects data.statusCode and data.patchs, an object mapping version keys to objects with
     * base_version, url, sha1, arm64_url and arm64_sha1. It returns null on a parse error, a
     * missing data or patchs object, or a nonzero status. A missing statusCode reads as 0, and
     * keys whose value is not an object are skipped.
     */
    private Map<String, PluginPatchInfo> parsePatchInfo(String content) {
        Map<String, PluginPatchInfo> patchInfoMap = null;
        try {
            JSONObject info = new JSONObject(content).optJSONObject("data");
            if (info != null && info.optInt("statusCode") == 0) {
                JSONObject jsonObject = info.optJSONObject("patchs");
                if (jsonObject != null) {
                    patchInfoMap = new HashMap<String, PluginPatchInfo>();
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        JSONObject jb = jsonObject.optJSONObject(key);
                        if (jb != null) {
                            PluginPatchInfo patchInfo = new PluginPatchInfo();
                            patchInfo.baseVersion = jb.optString("base_version");
                            patchInfo.url = jb.optString("url");
                            patchInfo.sha1 = jb.optString("sha1");
                            patchInfo.arm64Url = jb.optString("arm64_url");
                            patchInfo.arm64Sha1 = jb.optString("arm64_sha1");
                            patchInfoMap.put(key, patchInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logging.errorWithThrowable(LOG_TAG, "parse plugin patch info error", e);
        }

        return patchInfoMap;
    }

    /**
     * For pluginDir/id/version this lists pluginDir/id, returning every child name, files
     * included, or null when that directory does not exist.
     */
    private String[] listOldVersions(ServerPluginInfo pluginInfo) {
        String oldPluginPath = getPluginPath(pluginInfo);
        File oldPluginFile = new File(oldPluginPath);
        File pluginDir = oldPluginFile.getParentFile();
        if (pluginDir.exists() && pluginDir.isDirectory()) {
            return pluginDir.list();
        }
        return null;
    }

    private void downloadPlugin(final ServerPluginInfo serverInfo) {
        Logging.info(LOG_TAG, "download plugin: %s", serverInfo.id);

        String downloadDir = getDownloadDir(downloadBaseDir, serverInfo);
        File downloadDirFile = new File(downloadDir);
        if (!downloadDirFile.exists()) {
            // A failed mkdirs is only logged; the download is still requested.
            if (!downloadDirFile.mkdirs()) {
                Logging.error(LOG_TAG, "make download dir failed: %s", downloadDirFile);
            }
        }

        String localPath = getDownloadFilePath(downloadBaseDir, serverInfo);
        if (externalDownloader != null) {
            externalDownloader.download(serverInfo.downloadUrl, localPath, serverInfo.sha1, serverInfo, new IPluginExternalDownloader.IDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    onDownloadFinished(true, serverInfo.id, path);
                }
                @Override
                public void onDownloadError(int code, String error) {
                    Logging.error(LOG_TAG, "download plugin error, id: %s, url: %s code: %d, message: %s",
                            serverInfo.id, serverInfo.downloadUrl, code, error);

                    // Mirrors the removal in onDownloadFinished; only the failure that empties the
                    // list calls onUpdateFinished and then onDownloadFailed.
                    allSuccess = false;
                    boolean removed;
                    synchronized (pluginInfos) {
                        pluginInfos.remove(serverInfo);
                        removed = pluginInfos.isEmpty();
                    }
                    if (removed && listener != null) {
                        Logging.info(LOG_TAG, "all plugin install success " + allSuccess);
                        listener.onUpdateFinished(allSuccess);
                        listener.onDownloadFailed();
                    }
                }
            });
        }
    }

    /**
     * Looks up the pending entry by id, taking the first match. It checks the SHA-1 of the file at
     * localPath again and installs that file into the plugin's version directory. Every outcome
     * then removes the entry.
     */
    public void onDownloadFinished(boolean res, String id, String localPath) {
        Logging.warn(LOG_TAG, "onPatchFinished id = " + id + " res = " + res + " localpath = " + localPath);
        ServerPluginInfo info = null;
        synchronized (pluginInfos) {
            for (ServerPluginInfo si : pluginInfos) {
                if (si.id.equals(id)) {
                    info = si;
                    break;
                }
            }
        }

        // res is checked first, so a failed download never reaches the checksum read.
        if (res && PluginExternalDownloader.checkSha1(localPath, info.sha1)) {
            Logging.info(LOG_TAG, "plugin download success: %s, path: %s", info.id, localPath);
            reportDownloaded(info);
            if (PluginInstaller.installPlugin(new File(localPath), getPluginPath(info), info, false, false)) {
                Logging.info(LOG_TAG, "plugin install success: %s", info.id);
                if (listener != null) {
                    listener.onPluginInstallSuccess(info);
                }
            } else {
                Logging.error(LOG_TAG, "plugin install failed: %s", info.id);
                if (listener != null) {
                    listener.onPluginInstallFailed(info);
                }
                allSuccess = false;
            }
        } else {
            Logging.error(LOG_TAG, "plugin download error for sha1 checksum not match: %s, path: %s, %s", info.id, localPath, info.sha1);
            allSuccess = false;
        }

        boolean removed;
        // Removal and the emptiness check share one lock, so among callbacks finishing at the same
        // time only the one that removes the last entry reports completion.
        synchronized (pluginInfos) {
            pluginInfos.remove(info);
            removed = pluginInfos.isEmpty();
        }

        if (removed && listener != null) {
            Logging.info(LOG_TAG, "all plugin install success " + allSuccess);
            listener.onUpdateFinished(allSuccess);
        }
    }

    /**
     * 上报插件下载完成
     *
     * @param pluginInfo 下载的插件信息
     */
    private void reportDownloaded(ServerPluginInfo pluginInfo) {
        // 上报下载完成
        Map<String, Object> map = new HashMap<>();
        map.put("uid", 10001);
        map.put("pluginId", pluginInfo.id);
        map.put("pluginVer", pluginInfo.version);
        map.put("ruleId", pluginInfo.ruleId);
        map.put("y0", PhoneUtils.getDeviceId(context));

        String url = (testMode ? "http://testgray-component.example" : "https://gray-component.example") +
                        "/v2/plugin/android/downloaded_report";
        // The report is sent before installation, and its result is only logged, so it never
        // changes the update flow.
        httpClient.sendEncryptedRequest(url, map, new Http.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                Logging.info(LOG_TAG, "report success");
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Logging.error(LOG_TAG, "report error");
            }

        });
    }

    /**
     * 获取插件信息在本地的存放目录
     *
     * @param pluginInfo 插件信息
     */
    private String getPluginPath(ServerPluginInfo pluginInfo) {
        return getVersionDir(pluginInfo.id, pluginInfo.version);
    }

    /**
     * For example pluginDir "/p", id "12", version "3.1" gives "/p/12/3.1".
     */
    private String getVersionDir(String id, String version) {
        return getPluginDir() + File.separator + id + File.separator + version;
    }

    /**
     * 获取插件目录
     *
     * @return 插件的保存目录
     */
    private String getPluginDir() {
        return pluginDir;
    }

    private String getPatchVersionDir(PluginInfo pluginInfo) {
        return getPatchVersionDir(pluginInfo.id, pluginInfo.version);
    }

    private String getPatchVersionDir(String id, String version) {
        return patchBaseDir + File.separator + id + File.separator + version;
    }

    private String getPatchFilePath(PluginInfo pluginInfo) {
        // Dots in the package name become underscores, e.g. "com.a.b" gives "libcom_a_b.patch"
        // under patchBaseDir/id/version.
        return getPatchVersionDir(pluginInfo) + File.separator + "lib" + pluginInfo.packageName.replaceAll("\\.", "_") + ".patch";
    }

    /**
     * Appends a hyphen and the ABI name, e.g. "/d" becomes "/d-" plus that name.
     */
    public static String appendAbi(String baseDir) {
        return baseDir + "-" + PluginABIUtil.getCurrentAbi().name;
    }

    public static String getDownloadDir(String base, PluginInfo pluginConfig) {
        return appendAbi(base) + File.separator + pluginConfig.id + File.separator
                + pluginConfig.version;
    }

    /**
     * For base "/d", id "12", version "3.1" and package "com.a.b" this gives
     * "/d-<abi>/12/3.1/libcom_a_b.so", the same path the patch step writes its output to.
     */
    static String getDownloadFilePath(String baseDir, PluginInfo pluginConfig) {
        return getDownloadDir(baseDir, pluginConfig) + File.separator + "lib" + pluginConfig.packageName.replaceAll("\\.", "_") + ".so";
    }
}
