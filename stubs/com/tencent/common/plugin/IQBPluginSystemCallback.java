// Stands in for the maker's plug-in download system (com.tencent.common.plugin, part of the full browser; not served by any registry).
package com.tencent.common.plugin;

public interface IQBPluginSystemCallback {
    void onPrepareStart(String itemName);

    void onNeedDownloadNotify(String itemName, boolean isNeeded);

    void onPrepareFinished(String itemName, QBPluginItemInfo info, int productVersion, int error);

    void onDownloadStart(String itemName, int totalSize);

    void onDownloadProgress(String itemName, int downloadedSize, int totalSize);

    void onDownloadSuccessed(String itemName, String path);

    void onDownloadCreateed(String itemName, String path);
}
