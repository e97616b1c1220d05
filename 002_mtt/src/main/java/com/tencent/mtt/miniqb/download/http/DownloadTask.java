/*
 * Fetches one file into getFileDir()/getFileName() and keeps its description, progress and state.
 * start() builds a DownloadRange over the whole file, backed by a BufferPool on that file, and
 * hands it to an HttpDownloader. The downloader calls back through onDownloaderChanged, onProgress
 * and onResumeResponse. The downloader field is the state they share: it is non-null only while a
 * run is live, finish and stopDownloader clear it under the task lock and copy the range's byte
 * count into downloadedSize, and callbacks from any other downloader are dropped. notifyChanged
 * reaches the registry, which the constructor adds as an observer.
 */
package com.tencent.mtt.miniqb.download.http;

import android.content.Context;
import android.text.TextUtils;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.http.HttpResponse;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadEvent;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadTaskListener;
import com.tencent.mtt.miniqb.basemodule.util.FileUtils2;
import com.tencent.mtt.miniqb.download.engine.core.common.file.DownloadPaths;
import com.tencent.mtt.miniqb.download.engine.core.file.util.FileOpener;
import com.tencent.mtt.miniqb.download.engine.database.TaskStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * A file download: where it goes, what has arrived, and its state (0 queued, 1 connecting,
 * 2 receiving, 3 finished, 5 failed, 6 stopped). It fetches the file as one range through an
 * {@link HttpDownloader} and writes it into getFileDir()/getFileName(); every state change goes to
 * {@link HttpDownloadRegistry}. States asked for through setState: 0 or 10 start it again,
 * 11 stops it, 8 and 9 remove it (9 also deletes its file).
 */
public class DownloadTask extends DownloadEvent implements DownloadTaskListener {
    /** Content-Range: bytes start-end/total. */
    public static final Pattern RANGE_PATTERN = Pattern.compile("bytes\\s+(\\d+)-(\\d+)/(\\d+)");
    /** Starts tasks that wait for the network again once it is back. */
    public static final NetworkScheduler scheduler = new NetworkScheduler();

    /**
     * One scheduler thread for all tasks. A task is checked 5 seconds after enqueue and then every
     * 5 seconds, until the network is connected or the task no longer waits. Each enqueue call
     * starts its own chain of checks.
     */
    public static class NetworkScheduler {
        private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();

        public void enqueue(final DownloadTask task) {
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    // Ends the chain without rescheduling when the flag was cleared elsewhere, for
                    // example by a start or a removal.
                    if (!task.isWaitingForNetwork()) {
                        return;
                    }
                    if (Apn.isNetworkConnected()) {
                        // The flag is cleared before start(), so any other pending check for this
                        // task stops at the test above.
                        task.setWaitingForNetwork(false, true);
                        task.start();
                    } else {
                        timer.schedule(this, 5, TimeUnit.SECONDS);
                    }
                }
            }, 5, TimeUnit.SECONDS);
        }
    }

    public boolean newTask;
    public String fileName;
    /**
     * Together with fileName this gives the file that is written; start() reads both, so changing
     * them only affects the next run.
     */
    public String fileFolderPath;

    private final Context context;
    private final String url;
    private String filePath;
    private volatile long totalSize;
    private volatile long downloadedSize;
    private final String mimeType;
    private final int category;
    private final boolean hidden;
    private boolean wifiOnly;
    /**
     * When true, start() deletes the partial file and fetches from byte 0. It is set from the
     * constructor's supportResume, by finish and stopDownloader when the response code was 200,
     * and by onResumeResponse on any status other than 206.
     */
    private boolean rangeUnsupported;
    private String pageUrl;
    private String referer;
    private byte[] postData;
    private String redirectUrl;
    private String etag;
    private String versionName;
    private String packageName;
    private String channel;
    private int source;
    private String title;
    private String description;
    private String iconUrl;
    private int flags;
    private long startTime;
    private long doneTime;
    private boolean pausedByUser;
    private boolean installed;
    private boolean reported;
    /**
     * Volatile because the scheduler thread reads it.
     */
    private volatile boolean waitingForNetwork;
    /**
     * Keeps only the last log line per downloader id; guarded by its own lock, not the task's.
     */
    private final Map<Integer, String> downloaderLogs = new HashMap<>();

    /**
     * Non-null only while a run is live. Callbacks compare against it, so reports from a replaced
     * or cancelled downloader change nothing.
     */
    private HttpDownloader downloader;
    /**
     * The range of the current or last run; finish and stopDownloader take the final byte count
     * from it.
     */
    private DownloadRange range;
    private long runStart;
    /**
     * Baseline for getSpeed: the time and byte count when the current run began.
     */
    private long runStartSize;

    public DownloadTask(Context context, int taskId, String url, String fileName, long totalSize,
            long downloadedSize, String mimeType, boolean supportResume, int category, boolean hidden,
            boolean wifiOnly) {
        this.context = context;
        this.taskId = taskId;
        this.url = url;
        // An empty name falls back to the name FileUtils2 derives from the URL.
        this.fileName = TextUtils.isEmpty(fileName) ? FileUtils2.getFileName(url) : fileName;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
        this.mimeType = mimeType;
        this.rangeUnsupported = !supportResume;
        this.category = category;
        this.hidden = hidden;
        this.wifiOnly = wifiOnly;
        this.fileFolderPath = DownloadPaths.getDownloadDir(context);
        addObserver(HttpDownloadRegistry.getInstance());
    }

    /** A copy of the task's description and progress (not its running download). */
    public DownloadTask(DownloadTask other) {
        this(other.context, other.taskId, other.url, other.fileName, other.totalSize, other.downloadedSize,
                other.mimeType, !other.rangeUnsupported, other.category, other.hidden, other.wifiOnly);
        fileFolderPath = other.fileFolderPath;
        filePath = other.filePath;
        pageUrl = other.pageUrl;
        referer = other.referer;
        redirectUrl = other.redirectUrl;
        etag = other.etag;
        versionName = other.versionName;
        packageName = other.packageName;
        channel = other.channel;
        source = other.source;
        flags = other.flags;
        startTime = other.startTime;
        doneTime = other.doneTime;
        // downloader and range stay null, so the copy reports isRunning() false and a speed of 0
        // even while the original is running.
        state = other.state;
    }

    // ---- the download ----

    /** Starts (or starts again) fetching the file from what has already arrived. */
    public synchronized void start() {
        // A second start during a run does nothing. A finished task (3) must first be moved off
        // state 3, as setState does.
        if (downloader != null || state == 3) {
            return;
        }
        File file = new File(getFileDir(), getFileName());
        // With nothing received yet, or with no range support, any leftover file is deleted so
        // writing begins at byte 0. Otherwise the bytes on disk are kept and fetching resumes at
        // downloadedSize.
        if (downloadedSize == 0 || rangeUnsupported) {
            downloadedSize = 0;
            file.delete();
        }
        // The end is inclusive. For example, totalSize 1000 with 400 received gives range 0..999
        // with current position 400; a size of 0 or less gives -1, meaning up to the end of the
        // file.
        range = new DownloadRange(0, 0, totalSize > 0 ? totalSize - 1 : -1, downloadedSize, new BufferPool(file));
        downloader = HttpDownloader.create(this, range, 0);
        runStart = System.currentTimeMillis();
        runStartSize = downloadedSize;
        // The task stays queued (0) until the downloader reports 1 or 2; no notification is sent
        // here.
        state = 0;
        downloader.startAsync();
    }

    /** Called by the downloader on each of its state changes. */
    public void onDownloaderChanged(HttpDownloader d) {
        byte s = d.getState();
        // A downloader in state 2 that was forced to run without a range is taken as done.
        if (s == 2 && d.isForceNoRange()) {
            finish(d, (byte) 3);
        } else if (s == 5) {
            if (d.getStatus() == 8) {
                // the file changed on the server: start over
                synchronized (this) {
                    // The file is closed without cutting it, and the count and the downloader are
                    // cleared under the lock. start() then sees downloadedSize 0, deletes the file
                    // and builds a fresh range. start() runs outside the block because it takes
                    // the lock itself.
                    d.getRange().getBufferPool().close(-1);
                    downloadedSize = 0;
                    downloader = null;
                }
                start();
                return;
            }
            finish(d, (byte) 5);
        } else if (s == 6) {
            finish(d, (byte) 6);
        } else if ((s == 1 || s == 2) && d == downloader) {
            state = s;
            notifyChanged();
        }
    }

    private void finish(HttpDownloader d, byte result) {
        // Only the current downloader may finish the task; a late finish from an old one returns
        // without notifying.
        synchronized (this) {
            if (downloader != d) {
                return;
            }
            downloader = null;
            // A 200 reply means the server ignored the range, so later runs start over from byte
            // 0.
            if (d.getResponseCode() == 200) {
                rangeUnsupported = true;
            }
            downloadedSize = range.getDownloadedSize();
            if (result == 3) {
                // An unknown size takes the received count. For example, totalSize 0 with 5000
                // bytes received sets totalSize to 5000, and the file is cut to 5000 bytes.
                if (totalSize <= 0) {
                    totalSize = downloadedSize;
                }
                range.getBufferPool().close(downloadedSize);
                // A write failure stored by the pool turns a success into a failure (5).
                if (range.getBufferPool().getError() != null) {
                    result = 5;
                }
                doneTime = System.currentTimeMillis();
            } else {
                // A failed or stopped run keeps the file's length so the bytes can be resumed.
                range.getBufferPool().close(-1);
            }
            state = result;
        }
        // Listeners are told outside the lock.
        notifyChanged();
    }

    public void onProgress(int taskId, int len) {
        if (downloader == null) {
            // a late report from a downloader already stopped or finished
            return;
        }
        // The task keeps its own running count for progress and speed. finish and stopDownloader
        // overwrite it with the range's count.
        downloadedSize += len;
        state = 2;
        notifyChanged();
    }

    public void onResumeResponse(int taskId, String currentUrl, HttpResponse response) {
        final HttpDownloader d = downloader;
        if (d == null) {
            return;
        }
        // Any status other than 206 means the whole file is coming. The range count, the task
        // count and the speed baseline all go back to 0, so writing and speed restart at byte 0.
        if (response.getStatusCode() != 206) {
            // the server sends the whole file: take it from the start
            rangeUnsupported = true;
            d.getRange().setDownloadedSize(0);
            downloadedSize = 0;
            runStartSize = 0;
        }
        // the downloader waits on its lock after this returns
        new Thread() {
            @Override
            public void run() {
                synchronized (d.waitLock) {
                    d.resumeOk = true;
                    d.waitLock.notifyAll();
                }
            }
        }.start();
    }

    public void setState(byte newState) {
        if (newState == 0 || newState == 10) {
            pausedByUser = false;
            // A finished task is restarted only when its file is gone, and then from byte 0. For
            // example, state 3 with the file deleted becomes state 0 with size 0, and start()
            // fetches the whole file. A finished task whose file still exists is left as it is.
            if (state != 3 || !new File(getFileDir(), getFileName()).exists()) {
                if (state == 3) {
                    state = 0;
                    downloadedSize = 0;
                }
                start();
            }
        } else if (newState == 11) {
            // stopDownloader(true) notifies by itself. When nothing was running and the task is
            // not finished, it is only marked stopped (6) and the listeners are told.
            if (!stopDownloader(true) && state != 3) {
                state = 6;
                notifyChanged();
            }
        } else if (newState == 8 || newState == 9) {
            // The listeners hear of the removal first. The downloader is then stopped without a
            // further notification, and the task leaves the store.
            HttpDownloadRegistry.getInstance().onTaskRemoved(this);
            stopDownloader(false);
            TaskStore.removeTask(taskId);
            if (newState == 9) {
                new File(getFileDir(), getFileName()).delete();
            }
        } else {
            // Any other value is stored as it is, without notifying.
            state = newState;
        }
    }

    /**
     * Stops a running download. A downloader stopped while connecting or receiving does not report
     * it, so the task itself keeps what has arrived and becomes stopped (6), telling the listeners
     * when asked. False when nothing was running.
     */
    private boolean stopDownloader(boolean notify) {
        HttpDownloader d;
        synchronized (this) {
            d = downloader;
            if (d == null) {
                return false;
            }
            // The field is cleared before cancel(), so callbacks that d still makes see a
            // different downloader and change nothing.
            downloader = null;
            d.cancel();
            if (d.getResponseCode() == 200) {
                rangeUnsupported = true;
            }
            downloadedSize = range.getDownloadedSize();
            // The file is closed at its current length, so the bytes received stay for a resume.
            range.getBufferPool().close(-1);
            state = 6;
        }
        if (notify) {
            notifyChanged();
        }
        return true;
    }

    /** Forgets what has arrived, so the next start fetches the whole file. */
    public void reset() {
        // Only the counter changes. A running range is untouched, and the next start() deletes the
        // file because the count is 0.
        downloadedSize = 0;
    }

    /** Bytes a second received since the download last started; 0 when it is not running. */
    public long getSpeed() {
        long ms = System.currentTimeMillis() - runStart;
        // For example, a run that began at 1000 bytes and has reached 5000 bytes after 2000 ms
        // gives (5000 − 1000) × 1000 / 2000 = 2000 bytes a second.
        return !isRunning() || ms <= 0 ? 0 : (downloadedSize - runStartSize) * 1000 / ms;
    }

    public boolean isRunning() {
        return downloader != null;
    }

    public boolean isFinished() {
        return state == 3;
    }

    // ---- what the downloader asks ----

    public boolean isRangeDownload() {
        return true;
    }

    public boolean isNoRange() {
        return rangeUnsupported;
    }

    public boolean isResumable() {
        return !rangeUnsupported;
    }

    public void setRangeUnsupported(boolean unsupported) {
        rangeUnsupported = unsupported;
    }

    public boolean isForeground() {
        return !hidden;
    }

    public boolean failOnTimeout() {
        return false;
    }

    public long getContentLength() {
        // A size of 0 or less is reported as -1, meaning unknown.
        return totalSize > 0 ? totalSize : -1;
    }

    public String getSwitchUrl() {
        return null;
    }

    public boolean isPost() {
        return postData != null;
    }

    public byte[] getPostData() {
        return postData;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String url) {
        redirectUrl = url;
    }

    public String getEtag() {
        return etag;
    }

    /**
     * Like the other setters with a save flag, the flag is not used here; the value is kept only
     * in memory.
     */
    public void setEtag(String etag, boolean save) {
        this.etag = etag;
    }

    public void setStatus(byte status) {
        // Writes the state directly, without the notification that finish sends.
        state = status;
    }

    public boolean isWaitingForNetwork() {
        return waitingForNetwork;
    }

    public void setWaitingForNetwork(boolean waiting, boolean save) {
        waitingForNetwork = waiting;
    }

    public void recordDownloaderLog(int downloaderId, String log) {
        synchronized (downloaderLogs) {
            // A later log from the same downloader id replaces the earlier one.
            downloaderLogs.put(downloaderId, log);
        }
    }

    // the downloader also reports to its observers; the task follows it through onDownloaderChanged

    @Override
    public void onTaskCreated(DownloadEvent event) {
    }

    @Override
    public void onTaskProgress(DownloadEvent event) {
    }

    @Override
    public void onTaskPaused(DownloadEvent event) {
    }

    @Override
    public void onTaskResumed(DownloadEvent event) {
    }

    @Override
    public void onTaskRemoved(DownloadEvent event) {
    }

    @Override
    public void onTaskFailed(DownloadEvent event) {
    }

    // ---- description ----

    public int getTaskId() {
        return taskId;
    }

    public int getId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public boolean isUrlEmpty() {
        return TextUtils.isEmpty(url);
    }

    /**
     * Null until setRedirectUrl has been called.
     */
    public String getRealUrl() {
        return redirectUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileDir() {
        return fileFolderPath;
    }

    /** The folder the file is saved in. */
    public String getFilePath() {
        return fileFolderPath;
    }

    /** Records the full path asked for; the file is written to getFileDir()/getFileName(). */
    public void setFilePath(String path, boolean save) {
        filePath = path;
    }

    public void setSavePath(String dir, boolean save) {
        // An empty folder keeps the current one. A new folder only takes effect at the next
        // start().
        if (!TextUtils.isEmpty(dir)) {
            fileFolderPath = dir;
        }
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public String getReferer() {
        return referer;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        // Only the first page URL becomes the referer; later calls change pageUrl alone.
        if (referer == null) {
            referer = pageUrl;
        }
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    /** Waits for Wi-Fi: a Wi-Fi-only task that is not running while on mobile data. */
    public boolean isWaitingForWifi() {
        return wifiOnly && !isRunning() && !Apn.isWifiMode();
    }

    public void setPauseState(boolean paused, boolean save) {
        pausedByUser = paused;
    }

    /** Stopped by the network rather than the user, so it may start again by itself. */
    public boolean canAutoResume() {
        return pausedByUser;
    }

    public boolean isRestartable() {
        // True for failed (5) and stopped (6) tasks.
        return state == 5 || state == 6;
    }

    public void setStartTime(long time, boolean save) {
        startTime = time;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDoneTime() {
        return doneTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName, boolean save) {
        this.versionName = versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName, boolean save) {
        this.packageName = packageName;
    }

    public void setChannel(String channel, boolean save) {
        this.channel = channel;
    }

    public int getChannelType() {
        // 1 once any channel has been set, else 0.
        return channel == null ? 0 : 1;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatCode() {
        return source;
    }

    public void setTitle(String title, boolean save) {
        this.title = title;
    }

    public void setDescription(String description, boolean save) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl, boolean save) {
        this.iconUrl = iconUrl;
    }

    public boolean isApk() {
        return FileOpener.isApkFile(fileName);
    }

    /** The full browser's own package (known once the downloaded APK was read). */
    public boolean isQbFile() {
        return "com.tencent.mtt".equals(packageName);
    }

    public void setInstalled(boolean installed, boolean save) {
        this.installed = installed;
    }

    public boolean isReported() {
        return reported;
    }
}
