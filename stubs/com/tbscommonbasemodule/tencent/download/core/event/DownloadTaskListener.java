// Stands in for the maker's common base module task framework (com.tbscommonbasemodule, no registry serves
// it): what a download task tells its listeners. Finishing is reported through onTaskCreated, the name
// the download manager handles completion under.
package com.tbscommonbasemodule.tencent.download.core.event;

public interface DownloadTaskListener {
    void onTaskCreated(DownloadEvent event);

    void onTaskProgress(DownloadEvent event);

    void onTaskPaused(DownloadEvent event);

    void onTaskResumed(DownloadEvent event);

    void onTaskRemoved(DownloadEvent event);

    void onTaskFailed(DownloadEvent event);
}
