/*
 * Keeps a single download manager that creates or reuses download tasks held in TaskStore, changes
 * their states, and passes engine callbacks on to listeners registered either under a URL key or
 * in a default list. A new request goes through startTask, prepareTask, buildTask and
 * addTaskWithFileName to addTask, which either reuses a stored task with the same URL or saves the
 * new one. Connectivity broadcasts are handled on a new thread under networkLock: losing the
 * network or switching to mobile data runs pauseAllTasks, and Wi-Fi runs resumePausedTasks.
 * Completion and resume callbacks send statistics from background threads, with reportDownloadStat
 * serialized on taskLock. An update dialog routes its confirm button and its silent mode through
 * handleDialogChoice, which opens, installs or downloads through a DownloadFacade.
 */
package com.tencent.mtt.miniqb.download.business;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tbscommonbasemodule.tencent.common.http.MttRequest;
import com.tbscommonbasemodule.tencent.common.http.Requester;
import com.tbscommonbasemodule.tencent.common.http.RequesterFactory;
import com.tbscommonbasemodule.tencent.common.utils.GuidUtils;
import com.tbscommonbasemodule.tencent.common.utils.Md5Utils;
import com.tbscommonbasemodule.tencent.common.utils.SignatureUtils;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadEvent;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadTaskListener;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.basemodule.MTT.ApkInfoReportReq;
import com.tencent.mtt.miniqb.basemodule.MTT.DistReqHeader;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.basemodule.ui.ToastUtils;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.DownloadDialog;
import com.tencent.mtt.miniqb.basemodule.util.FileUtils2;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.wup.WUPRequest;
import com.tencent.mtt.miniqb.basemodule.wup.WUPTaskProxy;
import com.tencent.mtt.miniqb.log.ErrorRecorder;
import com.tencent.mtt.miniqb.download.business.qbdownload.CurrentUrlProvider;
import com.tencent.mtt.miniqb.download.business.qbdownload.DownloadFacade;
import com.tencent.mtt.miniqb.download.business.qbdownload.DownloadListener2;
import com.tencent.mtt.miniqb.download.business.qbdownload.DownloadSubListener;
import com.tencent.mtt.miniqb.download.business.qbdownload.QBFileDownloadManager;
import com.tencent.mtt.miniqb.download.engine.core.common.file.DownloadPaths;
import com.tencent.mtt.miniqb.download.engine.core.common.file.DownloadTaskValues;
import com.tencent.mtt.miniqb.download.engine.core.file.util.FileOpener;
import com.tencent.mtt.miniqb.download.http.DownloadTask;
import com.tencent.mtt.miniqb.download.http.HttpDownloadRegistry;
import com.tencent.mtt.miniqb.download.engine.database.TaskStore;
import com.tencent.mtt.miniqb.download.engine.database.TaskStoreLoader;
import com.tencent.mtt.miniqb.download.database.DownloadDatabase.DownloadDbManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Instances come only from getInstance, because the constructor is private. The same object is the
 * broadcast receiver, the engine-wide task listener and the entry point for task operations.
 */
public class DownloadManager extends BroadcastReceiver implements DownloadTaskListener {

    /**
     * Held by reportDownloadStat while it builds and sends a statistics map, so reports from the
     * creation and resume threads never interleave.
     */
    private final Object taskLock = new Object();
    /**
     * Each connectivity broadcast starts its own thread, and this lock makes those threads run one
     * at a time, so a pause pass and a resume pass never overlap.
     */
    private final Object networkLock = new Object();
    /**
     * Panel told about changes: startTask calls notifyDataChanged, and a network-triggered pause
     * calls scheduleUpdate. It may be null, and every use checks for that.
     */
    private DownloadPanel listener;
    private DownloadListener2 downloadListener = null;
    /**
     * Overwritten by each buildUpdateDialog call. The most recently built dialog's listener is
     * therefore the one handleDialogChoice passes for install or download, even when an older
     * dialog's button is pressed.
     */
    private DownloadSubListener dialogListener = null;
    /**
     * Return codes of pauseAllTasks: STATE_DOWNLOADING outranks STATE_WAITING_WIFI, which outranks
     * STATE_IDLE, and onReceive only tests for STATE_IDLE.
     */
    static int STATE_IDLE = 2;
    static int STATE_DOWNLOADING = 1;
    static int STATE_WAITING_WIFI = 3;
    /**
     * Guarded by the class lock through the synchronized getInstance and hasInstance.
     */
    static DownloadManager sInstance = null;
    int ERROR_NO_TASK = -1, ERROR_INVALID_URL = -2, ERROR_INVALID_STATE = -3, ERROR_UNKNOWN = -4;
    int flag = 1;

    /**
     * Creating the instance registers the receivers and initializes TaskStoreLoader, so
     * MidPageController.appContext must already be set before the first call.
     */
    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    /**
     * Lets callers test for an instance without creating one, and so without registering receivers
     * as a side effect.
     */
    public static synchronized boolean hasInstance() {
        return sInstance != null;
    }

    /**
     * The constructor is the only caller of registerReceivers, so registration happens once per
     * instance.
     */
    private DownloadManager() {
        registerReceivers();
    }

    public void setListener(DownloadPanel listener) {
        this.listener = listener;
    }

    /**
     * Takes TaskStore's list and drops, in place, every task whose wifi-only flag differs from the
     * argument. For example, tasks A (wifi-only) and B (not wifi-only) with wifiOnly true leave
     * [A]. A null list from the store is returned as null.
     */
    public static List<DownloadTask> getTasksByFlag(boolean wifiOnly) {
        List<DownloadTask> result = TaskStore.getAllTasks();
        if (result != null) {
            Iterator<DownloadTask> it = result.iterator();
            while (it.hasNext()) {
                DownloadTask e = it.next();

                // keep only tasks whose wifi-only flag matches
                if (e.isWifiOnly() != wifiOnly)
                    it.remove();
            }
        }
        return result;
    }

    /**
     * Subscribes this object to engine events, registers it for two broadcast filters, then
     * initializes TaskStoreLoader. A failure during registration is caught and printed, and
     * TaskStoreLoader.init still runs afterwards.
     */
    public synchronized void registerReceivers() {

        HttpDownloadRegistry.getInstance().registerListener(this);

        IntentFilter iFilter1 = new IntentFilter();
        iFilter1.addAction("android.intent.action.PACKAGE_ADDED");
        // PACKAGE_ADDED intents carry a package: data URI, so this filter matches them only when
        // it declares the "package" scheme.
        iFilter1.addDataScheme("package");

        IntentFilter iFilter2 = new IntentFilter();
        // Kept in its own filter because connectivity intents carry no data, and a filter that
        // declares a data scheme would not match them. onReceive acts only on this action and
        // ignores package-added intents.
        iFilter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        try {
            MidPageController.appContext.registerReceiver(this, iFilter1);
            MidPageController.appContext.registerReceiver(this, iFilter2);
            Logger.log("ZHTAG", "registerReceiver sus");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        TaskStoreLoader.init(MidPageController.appContext);
    }

    /**
     * Only asks the download database manager to reload. It does not touch TaskStore.
     */
    public void trimCache() {
        DownloadDbManager.getInstance().reload();
    }

    /**
     * The dispatcher compares keys with the event task's getUrl, so the key should be the task's
     * download URL for the listener to receive that task's events.
     */
    public void addListenerForKey(String url, DownloadTaskListener listener) {
        DownloadListenerRegistry.getInstance().addListenerForKey(url, listener);
    }

    /**
     * Default listeners receive an event only when no listener list is registered under that
     * event's URL.
     */
    public void addListener(DownloadTaskListener listener) {
        DownloadListenerRegistry.getInstance().addDefaultListener(listener);
    }

    /**
     * Removes the listener from every key, not only from the default list.
     */
    public void removeListener(DownloadTaskListener listener) {
        DownloadListenerRegistry.getInstance().removeListener(listener);
    }

    /**
     * Returns null and shows a toast when the info is null or both url and webUrl are empty.
     * Otherwise it returns whatever prepareTask gives back, which may be an existing stored task
     * rather than a new one, and readyCallback receives that same value even if it is null.
     */
    public DownloadTask startTask(DownloadInfo bTask) {

        DownloadTask dTask = null;
        // Only one of url or webUrl needs to be present. prepareTask and the duplicate lookup in
        // addTask still work from url alone.
        if (bTask == null || (TextUtils.isEmpty(bTask.url) && TextUtils.isEmpty(bTask.webUrl))) {
            Logger.log("ZHTAG", "startDownloadTask url or webUrl is null");
            // 给出提示
            ToastUtils.show("下载地址为空" , Toast.LENGTH_SHORT);
        } else {
            dTask = prepareTask(bTask);

            // Applied to the returned task, which may be an older task found by URL, so an
            // existing task also takes the new page URL and has its icon saved.
            if (dTask != null && !TextUtils.isEmpty(bTask.pageUrl)) {
                dTask.setPageUrl(bTask.pageUrl);

                // 存储下载图标
                DownloadIconStore.saveIcon(dTask.getId(), dTask.getFileName(), dTask.getFileDir());
            }

            if (listener != null)
                listener.notifyDataChanged();

            if (bTask.readyCallback != null) {
                bTask.readyCallback.onReady(dTask);
            }
        }
        return dTask;
    }

    /**
     * Builds a fresh unsaved task and separately looks up a stored task with the same URL. A
     * stored task that is unfinished, or any stored task when forceReplace is set, gets
     * setAutoResume(true), which means state 9. The fresh task then goes to addTaskWithFileName,
     * where addTask may still return the stored task.
     */
    DownloadTask prepareTask(DownloadInfo bTask) {

        DownloadTask task = buildTask(bTask);
        DownloadTask result = TaskStore.lookupByUrl(bTask.url);

        if (result != null && (result.isFinished() == false || bTask.forceReplace)) {
            // 任务已经存在
            setAutoResume(result.getTaskId(), true);
        }

        // A non-empty savePath replaces the saveDir that buildTask set, and this time the setter's
        // second argument is true.
        String path = bTask.savePath;
        if (!TextUtils.isEmpty(path)) {
            // 提供路径，则切换路径
            task.setSavePath(path, true);
        }

        task.setVersionName(bTask.versionName, false);
        task.setPackageName(bTask.packageName, false);
        // The filePath from the request does not last, because addTaskWithFileName always sets a
        // path resolved from the task's directory and file name.
        task.setFilePath(bTask.filePath, false);

        return addTaskWithFileName(task);
    }

    /**
     * Clears the pause flag. It changes the state only when the current state is 4, 5 or 6, and in
     * that case sets state 0. An id of -1 or an unknown id does nothing. resumePausedTasks and
     * addTask call this to move such tasks back to state 0.
     */
    public void pauseTask(int taskId) {
        if (taskId == -1)
            return;

        DownloadTask dTask = TaskStore.getTaskById(taskId);
        if (dTask != null) {
            dTask.setPauseState(false, false);
            if (dTask.getState() == 6
                    || dTask.getState() == 5
                    || dTask.getState() == 4) {
                dTask.setState((byte) 0);

                // Warns about mobile data use only for tasks not limited to Wi-Fi while the
                // current network is mobile.
                if (dTask.isWifiOnly() == false && Apn.isMobileNetwork()) {
                    ToastUtils.show("正在使用移动数据网络流量进行下载",  Toast.LENGTH_LONG);
                }
            }
        }
    }

    /**
     * Sets state 11 and returns the task, or null for an unknown id. pauseAllTasks calls this
     * after setting each task's pause flag.
     */
    public DownloadTask cancelTask(int taskId) {

        DownloadTask task = TaskStore.getTaskById(taskId);
        if (task != null) {
            task.setState((byte) 11);
        }
        return task;
    }

    /**
     * Sets state 10 no matter what the current state is. addTask uses it for a task in state 3
     * whose file no longer exists on disk.
     */
    public DownloadTask resumeTask(int taskId) {

        DownloadTask task = TaskStore.getTaskById(taskId);
        if (task != null) {
            task.setState((byte) 10);
            if (task.isWifiOnly() == false && Apn.isMobileNetwork()) {
                ToastUtils.show("正在使用移动数据网络流量进行下载",  Toast.LENGTH_LONG);
            }
        }
        return task;
    }

    /**
     * resume true sets state 9 and false sets state 8. Either way, the task's directory is then
     * recorded in DownloadPaths under its file name. An unknown id does nothing.
     */
    public void setAutoResume(int taskId, boolean resume) {
        DownloadTask task = TaskStore.getTaskById(taskId);
        if (task != null) {
            if (resume) {
                task.setState((byte) 9);
            } else {
                task.setState((byte) 8);
            }

            if (task != null) {
                String saveDir = task.getFileDir();
                DownloadPaths.updatePath(task.getFileName(), saveDir);
            }
        }
    }

    /**
     * Accepts only unsaved tasks (id -1). When a stored task with the same URL and a known
     * directory and file name exists, the new object is discarded and the stored task is returned.
     * For example, a stored task in state 5 goes through pauseTask and becomes state 0, while a
     * state-3 task is restarted only if its file is missing.
     */
    public DownloadTask addTask(DownloadTask newTask, boolean fromTask) {

        if (newTask == null || newTask.getTaskId() != -1) {
            Logger.log("ZHTAG", "startDownloadTask task is unspecified");
            Logger.log("DownloadManager", "Add wrong task - " + newTask);
            return null;
        }

        DownloadTask result = findExistingTask(newTask);

        // A stored task without a directory or file name counts as absent, so a second record with
        // the same URL is saved below.
        if (result != null && !TextUtils.isEmpty(result.getFileDir()) && !TextUtils.isEmpty(result.getFileName())) {
            // 任务已经存在
            // 重启任务
            if (result.getState() == 3) {
                // 文件被删除，重新下载
                File f = new File(result.getFileDir(), result.getFileName());
                if (!f.exists()) {
                    resumeTask(result.getTaskId());
                }
            } else {
                pauseTask(result.getTaskId());
            }
            return result;
        } else {
            // addTaskWithFileName always passes false, so only outside callers that pass true keep
            // a start time set earlier.
            if (fromTask == false) {
                // 已经预先设置好了时间戳的不再设置时间戳
                newTask.setStartTime(System.currentTimeMillis(), false);
            }

            // 保存任务
            TaskStore.saveTask(newTask);
        }
        return newTask;
    }

    /**
     * Looks up by URL only. A task with an empty URL never matches, so it is always saved as a new
     * record.
     */
    DownloadTask findExistingTask(DownloadTask newTask) {

        if (!newTask.isUrlEmpty()) {
            String url = newTask.getUrl();
            if (!TextUtils.isEmpty(url)) {
                return TaskStore.findByUrl(url);
            }
        }
        return null;
    }

    /**
     * Returns null for null info. Otherwise it builds a task with id -1, which marks it as
     * unsaved, and 0 bytes downloaded, copying flags, directory, channel, pause-on-start and
     * source.
     */
    DownloadTask buildTask(DownloadInfo bTask) {
        DownloadTask task = null;
        if (bTask != null) {
            task = new DownloadTask(MidPageController.appContext, -1, bTask.url, bTask.fileName,
                    bTask.totalSize, 0L, bTask.mimeType, true, bTask.category, bTask.hidden,
                    false);
            task.newTask = true;

            // prepareTask later calls setPackageName again with the request's packageName, after
            // this alternate name has been set.
            if (!TextUtils.isEmpty(bTask.alternatePackageName)) {
                task.setPackageName(bTask.alternatePackageName, false);
            }

            task.setFlags(bTask.flags);
            task.setSavePath(bTask.saveDir, false);
            task.setChannel(bTask.channel, false);
            task.setPauseState(bTask.pauseOnStart, false);
            task.setSource(bTask.source);
            // Optional text fields are copied only when non-empty, so blank values leave whatever
            // the constructor set.
            if (!TextUtils.isEmpty(bTask.pageUrl))
                task.setPageUrl(bTask.pageUrl);
            if (!TextUtils.isEmpty(bTask.title))
                task.setTitle(bTask.title, false);
            if (!TextUtils.isEmpty(bTask.description))
                task.setDescription(bTask.description, false);
            if (!TextUtils.isEmpty(bTask.iconUrl))
                task.setIconUrl(bTask.iconUrl, false);
        }
        return task;
    }

    /**
     * Resolves the final file path from the task's directory and file name and stores it. The
     * second argument is true for tasks that already have an id and false for new ones. It then
     * hands the task to addTask without a preset start time.
     */
    DownloadTask addTaskWithFileName(DownloadTask newTask) {
        String fileName = newTask.getFileName();
        String path = newTask.getFileDir();
        // 找到下载文件的目录
        path = FileUtils2.resolveFilePath(path, fileName);

        // 保存filePath
        if (newTask.getTaskId() != -1) {
            // 存在记录时
            newTask.setFilePath(path, true);
        } else {
            // 新建记录时
            newTask.setFilePath(path, false);
        }

        return addTask(newTask, false);
    }

    /**
     * Returns the stored task for this URL only when its state is 3. Otherwise, including when no
     * task exists, it returns null.
     */
    public DownloadTask findFinishedTask(String url) {
        DownloadTask task = TaskStore.findByUrl(url);
        boolean result = (task != null && task.getState() == 3);
        return result ? task : null;
    }

    /**
     * True when any active task is either not limited to Wi-Fi or is running. Idle wifi-only tasks
     * are ignored, and an empty list gives false. The store's list is used without a null check.
     */
    public boolean hasActiveTask() {
        List<DownloadTask> result = TaskStore.getActiveTasks();
        if (!result.isEmpty()) {
            for (DownloadTask task : result) {
                // 只要有不是wifiOnly的或者正在下载的wifiOnly任务
                if (!task.isWifiOnly() || task.isRunning())
                    return true;
            }
        }
        return false;
    }

    /**
     * Called when Wi-Fi becomes available. A queued task qualifies if it is not wifi-only, is
     * running, or is restartable, and it must also allow auto-resume. Its pause flag is then
     * cleared and pauseTask moves states 4, 5 and 6 back to 0.
     */
    void resumePausedTasks() {
        // resume paused tasks
        Logger.log("ZHTAG", "resumePausedTaskByNoWifi 1");
        List<DownloadTask> result = TaskStore.getQueuedTasks();
        if (result != null) {
            Logger.log("ZHTAG", "resumePausedTaskByNoWifi 2");
            for (DownloadTask task : result) {
                Logger.log("ZHTAG", "resumePausedTaskByNoWifi 3");
                if (task != null && (!task.isWifiOnly() || task.isRunning() || task.isRestartable())) {
                    Logger.log("ZHTAG", "resumePausedTaskByNoWifi 4, "
                            + task.getFileName());
                    if (task.canAutoResume()) {
                        Logger.log("ZHTAG", "resumePausedTaskByNoWifi 5, "
                                + task.getFileName());
                        task.setPauseState(false, true);
                        pauseTask(task.getTaskId());
                    }
                }
            }
        }
    }

    /**
     * Collects queued tasks that are not in state 5 or 6 and whose flag bit 0x20 (32) is clear.
     * Running tasks that fail that test are collected as well. All collected tasks are marked
     * paused and set to state 11. For example, A waiting for Wi-Fi and then B not waiting gives
     * WAITING_WIFI after A, then DOWNLOADING after B. Running tasks collected by the second branch
     * never change the return value.
     */
    public int pauseAllTasks() {

        List<DownloadTask> cancelTasks = new ArrayList<DownloadTask>();
        List<DownloadTask> result = TaskStore.getQueuedTasks();
        int ret = STATE_IDLE;
        if (result != null) {
            for (DownloadTask task : result) {
                if (task != null && task.getState() != 6
                        && task.getState() != 5
                        && (task.getFlags() & 0x20) != 32) {
                    cancelTasks.add(task);
                    if (!task.isWaitingForWifi()) {
                        ret = STATE_DOWNLOADING;
                    } else if (ret != STATE_DOWNLOADING) {
                        ret = STATE_WAITING_WIFI;
                    }
                } else if (task != null && task.isRunning()) {
                    cancelTasks.add(task);
                }
            }
        }

        // Changes are made only after the loop ends, so the return value reflects the states
        // before cancelTask alters any of them.
        for (DownloadTask task : cancelTasks) {
            task.setPauseState(true, true);
            cancelTask(task.getTaskId());
        }
        return ret;
    }

    /**
     * A null intent is ignored, and only connectivity changes are handled. The work moves to a new
     * thread because onReceive runs on the main thread. If the thread cannot be created because of
     * OutOfMemoryError or NoClassDefFoundError, that change is silently dropped.
     */
    @Override
    public void onReceive(Context context, final Intent intent) {

        if (intent == null) {
            return;
        }
        Logger.log("ZHTAG", "DownloadManager onReceive.");

        final String action = intent.getAction();
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            Logger.log("ZHTAG", "change network.");

            try {
                new Thread() {

                    @Override
                    public void run() {
                        synchronized (networkLock) {

                            Logger.log("ZHTAG", "change network in thread.");
                            // With no connection, everything is paused. The toast and panel
                            // refresh appear only when pauseAllTasks found something, meaning its
                            // result is not STATE_IDLE.
                            if (!Apn.isNetworkConnected()) {
                                // not connected to the internet
                                int ret = pauseAllTasks();
                                if (ret != STATE_IDLE) {
                                    ToastUtils.show("当前网络不可用，已经帮您暂停下载中的任务",  0);
                                    if (listener != null) {
                                        listener.scheduleUpdate();
                                    }
                                }
                            } else {
                                // Mobile data pauses the same way with a different message. Wi-Fi
                                // resumes tasks, and a connection that is neither mobile nor Wi-Fi
                                // does nothing.
                                if (Apn.isMobileNetwork()) {
                                    // current network is mobile
                                    int ret = pauseAllTasks();
                                    if (ret != STATE_IDLE) {
                                        ToastUtils.show("当前处于移动数据网络，已帮您暂停下载",  0);
                                        if (listener != null) {
                                            listener.scheduleUpdate();
                                        }
                                    }
                                } else if (Apn.isWifiMode()) {
                                    // resume download automatically
                                    resumePausedTasks();
                                }
                            }
                        }
                    }
                }.start();

            } catch (OutOfMemoryError e) {
            } catch (NoClassDefFoundError e1) {
            }
        }
    }

    /**
     * Progress and failure events are passed straight to the key-routing dispatcher.
     */
    @Override
    public void onTaskProgress(DownloadEvent event) {
        DownloadListenerRegistry.getInstance().getDispatcher().onTaskProgress(event);
    }

    @Override
    public void onTaskFailed(DownloadEvent event) {
        DownloadListenerRegistry.getInstance().getDispatcher().onTaskFailed(event);
    }

    /**
     * Passed on only when the stored state of the task is 1 or 2. Removal in any other state is
     * not reported to listeners. The event is assumed to be a DownloadTask.
     */
    @Override
    public void onTaskRemoved(DownloadEvent event) {
        byte s = TaskStore.getTaskState(((DownloadTask) event).getTaskId());
        if (s == 2 || s == 1) {
            DownloadListenerRegistry.getInstance().getDispatcher().onTaskRemoved(event);
        }
    }

    /**
     * In order, this records an action statistic, optionally copies the task into the shared
     * "download" table, reports success on a new thread, and for APK files starts reportApkInfo,
     * reads the package name, and launches the installer. It then asks the media scanner to index
     * the file and finally notifies listeners.
     */
    @Override
    public void onTaskCreated(final DownloadEvent taskEvent) {
        StatReporter.getInstance().reportAction("AWTQB09");

        Logger.log("ZHTAG", "downloadManager, onTaskCompleted");

        final DownloadTask task = (DownloadTask) taskEvent;

        if (MiniQbPreferenceManager.getInstance(MidPageController.appContext).isDownloadDataShareEnabled()) {
            ContentValues values = DownloadTaskValues.toContentValues(task);
            // The id column is removed before insertIfAbsent, so the task's own id is not written
            // into the shared table row.
            values.remove("id");
            DownloadDbManager.getInstance().insertIfAbsent("download", values);
        }

        new Thread() {
            @Override
            public void run() {
                // Runs on its own thread because reportDownloadStat may parse the APK archive and
                // waits on taskLock.
                reportDownloadStat(task, task.getStatCode(), true, false, false);
            }
        }.start();

        if (FileOpener.isApkFile(task.getFileName())) {
            reportApkInfo(task);

            // read package name from the downloaded apk
            ArrayList<String> permanentLabireReportList1 = new ArrayList<String>();
            try {
                String filepathpackName = task.getFileDir() + "/" + task.getFileName();
                if (!TextUtils.isEmpty(filepathpackName)) {
                    PackageManager pm = MidPageController.appContext.getPackageManager();
                    PackageInfo info = pm.getPackageArchiveInfo(filepathpackName, PackageManager.GET_ACTIVITIES);
                    if (info != null) {
                        // Placeholders are used when the archive has no package name or the task
                        // has no URL, so setPackageName below never receives an empty value from
                        // this path.
                        String packageNameString = TextUtils.isEmpty(info.packageName) ? "nullPkgName":info.packageName;
                        String taskUrl = TextUtils.isEmpty(task.getUrl()) ? "nullUrl" : task.getUrl();
                        permanentLabireReportList1.add(packageNameString);
                        permanentLabireReportList1.add(taskUrl);

                        task.setPackageName(packageNameString, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The installer is started synchronously, while reportApkInfo's thread may still be
        // reading the same file.
        if (FileOpener.isApkFile(task.getFileName())) {
            StatReporter.getInstance().reportAction("AWTQB10");
            FileOpener.installApk(
                    new File(task.getFileDir() + File.separator + task.getFileName()), MidPageController.appContext);
        }
        Uri uri = Uri.parse("file://" + task.getFileDir() + "/" + task.getFileName());
        MidPageController.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        // Listeners are notified last, after the install and scan requests have been sent.
        DownloadListenerRegistry.getInstance().getDispatcher().onTaskCreated(taskEvent);
    }

    /**
     * Only events with state 5 are handled. Resume events in any other state are neither reported
     * nor passed to listeners. The thread gets a new DownloadTask built from the event rather than
     * the event object itself.
     */
    @Override
    public void onTaskResumed(DownloadEvent event) {

        if (event.state == 5) {
            final DownloadTask task = (DownloadTask) event;

            final DownloadTask copyTask = new DownloadTask(task);
            checkNetworkAndReport(copyTask);
            DownloadListenerRegistry.getInstance().getDispatcher().onTaskResumed(event);
        }
    }

    /**
     * Sends one probe request on a new thread with a 30000 ms (1000 * 30) connect timeout and
     * treats only HTTP 200 as success. An exception, an Error, or any other status reports false.
     * If no requester can be created, nothing is reported.
     */
    void checkNetworkAndReport(final DownloadTask task) {
        try {
            new Thread() {
                @Override
                public void run() {

                    boolean result = false;

                    Requester c = RequesterFactory.createRequester(1, 0);
                    if (c != null) {
                        c.setConnectTimeout(1000 * 30);
                        MttRequest req = RequesterFactory.createRequest();
                        req.setUrl("http://info.example");
                        req.setMethod((byte) 3);

                        int rsp = 0;
                        try {
                            rsp = c.execute(req).getStatusCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Error e) {
                            e.printStackTrace();
                        } finally {
                            if (c != null) {
                                // Closing happens in finally, so the connection is released even
                                // when execute throws.
                                c.close();
                            }
                        }

                        if (rsp == 200) {
                            result = true;
                        }
                        reportDownloadStat(task, task.getStatCode(), result, false, false);
                    }

                }
            }.start();
        } catch (OutOfMemoryError e) {

        }
    }

    @Override
    public void onTaskPaused(DownloadEvent event) {
        DownloadListenerRegistry.getInstance().getDispatcher().onTaskPaused(event);
    }

    /**
     * 设置任务的packageName和versionName，并上报apk信息
     * 
     * @param task
     */
    public void reportApkInfo(final DownloadTask task) {
        // Work runs on a new thread because it parses the archive, hashes file bytes and sends a
        // network request. When the archive cannot be parsed, pInfo stays null and every later
        // step is skipped.
        new Thread() {
            @Override
            public void run() {
                String path = task.getFileDir() + "/" + task.getFileName();
                PackageInfo pInfo = null;
                try {
                    PackageManager pm = MidPageController.appContext.getPackageManager();
                    // Errors thrown while parsing are caught and leave pInfo null. Exceptions are
                    // not caught here.
                    pInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                } catch (Error e) {
                    e.printStackTrace();
                }
                if (pInfo != null) {
                    task.setVersionName(pInfo.versionName, false);
                }

                // Runs after setVersionName, so the task has both version and package name before
                // the icon and report steps.
                updateTaskPackageInfo(pInfo, MidPageController.appContext, task);

                if (pInfo != null) {
                    Bitmap icon = null;
                    try {
                        // getApplicationIcon by package name works only for installed packages.
                        // For an uninstalled APK the NameNotFoundException is caught, icon stays
                        // null, and nothing is saved.
                        Drawable drawable = MidPageController.appContext.getPackageManager()
                                .getApplicationIcon(pInfo.packageName);

                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bd = (BitmapDrawable) drawable;
                            icon = bd.getBitmap();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Error e) {
                        e.printStackTrace();
                    }
                    if (icon != null) {
                        // 存入图标
                        DownloadIconStore.saveIcon(icon, task.getFileName(), task.getFileDir());
                    }
                }

                if (pInfo != null) {
                    Logger.log("DownloadBussiness",
                            "==========上报刚下载的apk信息=============");
                    File apk = new File(path);
                    if (apk.exists()) {
                        // 取文件末尾segmentSize长度的byte[]计算md5
                        int md5UseLen = ApkSegmentConfig.getInstance().segmentSize;
                        DistReqHeader header = new DistReqHeader();
                        String md5String = GuidUtils.toHexString(Md5Utils.getMD5(
                                FileUtils2.readFileSegment(path, apk.length() - md5UseLen, md5UseLen)));
                        Logger.log("DownloadBussiness",
                                "md5String : " + md5String);
                        ApkInfoReportReq req = new ApkInfoReportReq();
                        req.header = header;
                        req.packageName = pInfo.packageName;
                        req.versionCode = pInfo.versionCode;
                        req.segmentSize = md5UseLen;
                        req.segmentMd5 = md5String;

                        Logger.log("DownloadBussiness",
                                req.toString());

                        WUPRequest wReq = new WUPRequest("appdistribution", "reportApkInfo");
                        wReq.setEncodeName("UTF-8");
                        wReq.put("req", req);
                        wReq.setNeedEncrypt(true);
                        // The log line appears only when send returns true. A false result is not
                        // retried.
                        if (WUPTaskProxy.send(wReq)) {
                            Logger.log("DownloadBussiness",
                                    "wup has been sent!!");
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 根据程序应用信息更新Task对应packageName，并且判断task是否已经安装
     * 
     * @param pInfo
     * @param context
     * @param task
     */
    void updateTaskPackageInfo(PackageInfo pInfo, Context context, DownloadTask task) {
        // Does nothing when pInfo is null. The task counts as installed only if a package with the
        // archive's name is installed, its version code matches whenever the archive's code is
        // above 0, and the signature comparison does not return 0. For example, archive version
        // 120 against installed 118 gives false.
        if (pInfo != null) {
            task.setPackageName(pInfo.packageName, false);
            String pkgName = pInfo.packageName;
            int versionCode = pInfo.versionCode;
            PackageManager pm = context.getPackageManager();
            PackageInfo oldInfo = null;
            boolean bInstalled = false;

            // app install or uninstall?
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed.
                // That exception is caught here and leaves bInstalled false.
                oldInfo = pm.getPackageInfo(pkgName, 0);
                bInstalled = true;
            } catch (Exception e) {
                oldInfo = null;
            }

            // An archive version code of 0 or below skips the version check, so in that case only
            // the signature comparison can clear bInstalled.
            if (bInstalled && versionCode > 0 && versionCode != oldInfo.versionCode) {
                bInstalled = false;
            }
            // a signature check result of 0 counts as not installed
            if (bInstalled && SignatureUtils.compareSignature(pInfo, context) == 0) {
                bInstalled = false;
            }
            // The installed flag is written for every parsed archive, including a false result.
            task.setInstalled(bInstalled, true);
        }
    }

    /**
     * Returns immediately for tasks already marked as reported. This check happens before taking
     * taskLock. The final flag is "0" for state 5, "1" for state 3, and "2" for every other state.
     * The map is logged entry by entry and sent as one common-data report.
     */
    void reportDownloadStat(DownloadTask task, int source, boolean bSuccess, boolean bManualStop,
            boolean bInstall) {
        if (task.isReported()) {
            return;
        }

        synchronized (taskLock) {
            HashMap<String, String> statMap = new HashMap<String, String>();
            if (task.getState() == 5) {
                statMap.put("download_final_flag", "0");
            } else if (task.getState() == 3) {
                statMap.put("download_final_flag", "1");
            } else {
                statMap.put("download_final_flag", "2");
            }

            statMap.put("download_url", task.getUrl());
            statMap.put("apn_type", Integer.toString(Apn.getApnType()));

            // For APKs, the package name parsed from the archive takes precedence, and the task's
            // stored package name is used when parsing fails.
            if (task.isApk()) {
                PackageManager pm = MidPageController.appContext.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(task.getFileDir() + File.separator
                        + task.getFileName(), PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    statMap.put("package_name", info.packageName);
                } else {
                    statMap.put("package_name", task.getPackageName());
                }
            } else {
                statMap.put("package_name", task.getPackageName());
            }

            // Falls back to the original URL when no real URL was recorded.
            statMap.put("real_use_url", TextUtils.isEmpty(task.getRealUrl()) ? task.getUrl()
                    : task.getRealUrl());
            statMap.put("channel_type", "" + task.getChannelType());
            statMap.put("file_name", task.getFileName());
            statMap.put("refer", task.getReferer());
            statMap.put("ext", FileUtils2.getExtension(task.getFileName()));

            if (task.isApk()) {
                PackageManager pmApk = MidPageController.appContext.getPackageManager();
                PackageInfo infoApk = pmApk.getPackageArchiveInfo(task.getFileDir()
                        + File.separator
                        + task.getFileName(), PackageManager.GET_ACTIVITIES);
                if (infoApk != null) {
                    statMap.put("package_name", infoApk.packageName);
                } else {
                    statMap.put("package name", "");
                }
            }

            for (String k : statMap.keySet()) {
                Logger.log("ZHTAG",
                        k + ":" + statMap.get(k));
            }

            // report use base stat
            StatReporter.getInstance().reportCommonData("MTT_UPLOAD_DOWNLOAD_MINIQB", statMap);
        }
    }

    /**
     * Same as showUpdateDialogWithExtra with no extra title. A null downloader is replaced by a
     * new DownloadFacade, so buildUpdateDialog never receives null.
     */
    public DownloadDialog showUpdateDialog(Context context, String title, String content,
            String okBtnText, Drawable updateIcon, boolean bShowMobileAlert, boolean cancelable,
            String url, String filename, String action, Bundle param,
            CurrentUrlProvider currentUrlGetter, DownloadSubListener listener, boolean bSilentDownload,
            DownloadFacade downloader) {
        return showUpdateDialogWithExtra(context, title, content, okBtnText, updateIcon,
                bShowMobileAlert, cancelable, url, filename, action, param, currentUrlGetter,
                listener, bSilentDownload, null, downloader == null ? new DownloadFacade() : downloader);
    }

    /**
     * Passes everything to buildUpdateDialog, again replacing a null downloader with a new
     * DownloadFacade.
     */
    public DownloadDialog showUpdateDialogWithExtra(Context context, String title, String content,
            String okBtnText, Drawable updateIcon, boolean bShowMobileAlert, boolean cancelable,
            String url, String filename, String action, Bundle param,
            CurrentUrlProvider currentUrlGetter, DownloadSubListener listener, boolean bSilentDownload,
            String extraTitle, DownloadFacade downloader) {
        return buildUpdateDialog(context, title, content, okBtnText, updateIcon, bShowMobileAlert, cancelable, url, filename,
                action, param, currentUrlGetter, listener, bSilentDownload, extraTitle, downloader == null ? new DownloadFacade() : downloader);
    }

    /**
     * Returns null for a null context. Otherwise it configures the dialog, sets up the buttons and
     * statistics, and then either installs directly or shows the dialog. In the install case the
     * returned dialog is never shown. It also replaces the shared dialogListener.
     */
    DownloadDialog buildUpdateDialog(Context context, String title, String content, String okBtnText,
            Drawable updateIcon, boolean bShowMobileAlert, boolean cancelable, final String url, final String filename,
            final String action, final Bundle param, final CurrentUrlProvider currentUrlGetter, final DownloadSubListener listener,
            boolean bSilentDownload, String extraTitle, final DownloadFacade downloader) {

        if (context == null) {
            return null;
        }

        final DownloadDialog dlg = new DownloadDialog(context,
                ResourceLoader.getResources());

        dialogListener = listener;

        if (!TextUtils.isEmpty(extraTitle)) {
            dlg.setSubtitle(extraTitle);
        }

        dlg.setArguments(param);

        // Title
        if (updateIcon == null) {
            // The title is centered when there is no icon and left-aligned next to an icon.
            dlg.setTitle(title, Gravity.CENTER);
        } else {
            dlg.setTitle(title, Gravity.LEFT);
        }

        // Icon
        if (updateIcon != null) {
            dlg.setIcon(updateIcon);
        }

        // Message
        if (!TextUtils.isEmpty(content)) {
            // The message is left-aligned only when both an icon and a title are present, and
            // centered otherwise.
            if (updateIcon != null && !TextUtils.isEmpty(title)) {
                dlg.setMessage(content, Gravity.LEFT);
            } else {
                dlg.setMessage(content, Gravity.CENTER);
            }
        }

        // Cancelable
        if (cancelable) {
            // setCancelable is called only with true, so passing false leaves the dialog's default
            // unchanged.
            dlg.setCancelable(cancelable);
        }

        // Mobile Alert
        if (bShowMobileAlert&&Apn.isNetworkAvailable()&&!Apn.isWifiMode())
            dlg.setNotice("当前处于移动数据网络");

        // OK Button
        if (!TextUtils.isEmpty(okBtnText)) {
            // When a download is already in progress and file download is not supported, a fixed
            // in-progress label replaces the caller's button text.
            if (downloader.isQBDownloading() && !QBFileDownloadManager.getInstance().isFileDownloadSupported())
                dlg.setConfirmText("升级中...");
            else
                dlg.setConfirmText(okBtnText);
        }

        final DownloadDialog dialogRef = dlg;
        // Positive Button
        dlg.setPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ErrorRecorder.log('m', 2000, "onclick update button",new Object[0]);
                // Performs the same choice as the silent auto-confirm below, then records a click
                // statistic. Bundle.getString returns null for a missing key, so the action name
                // then ends in "null".
                handleDialogChoice(url, filename, action, param, currentUrlGetter, dialogRef, downloader);

                if (param != null) {
                    String subChannel = param.getString("param_key_functionid");
                    StatReporter.getInstance().reportAction("AWTQB116_" + subChannel);
                }
            }
        });

        // Negative Button
        dlg.setNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only dismisses the dialog and records a statistic. No download or install is
                // started.
                dialogRef.dismiss();

                if (param != null) {
                    String subChannel = param.getString("param_key_functionid");
                    StatReporter.getInstance().reportAction("AWTQB117_" + subChannel);
                }
            }
        });

        try {
            // Replaces any extraTitle set earlier with the mid-page title. When that view is
            // missing, the NullPointerException is swallowed and the extraTitle stays.
            dlg.setSubtitle(MidPageController.midPageView.getTitle());
        } catch (NullPointerException e) {
        	
        }

        // stat
        if (param != null) {
            String subChannel = param.getString("param_key_functionid");
            StatReporter.getInstance().reportAction("AWTQB135_" + subChannel);
        }

        // In silent mode, a file that is already downloaded is installed immediately, and the
        // dialog is never shown.
        if (bSilentDownload && downloader.isQBDownloaded()) {
            if (param != null) {
                String subChannel = param.getString("param_key_functionid");
                StatReporter.getInstance().reportAction("AWTQB119_" + subChannel);
            }
            try {
            	ErrorRecorder.log('m', 2000, "slient package exist and call install and auto",new Object[0]);
                // The install listener is registered before installing so that it receives the
                // install's callbacks.
                downloader.registerInstallListener(dialogListener);
                if (currentUrlGetter != null) {
                    downloader.installDownloadFile(MidPageController.appContext, url, filename,param);
                } else {
                    downloader.installDownloadFile(MidPageController.appContext, url, filename,param);
                }

            } catch (NullPointerException e) {
                StackTraceElement[] st = e.getStackTrace();
                if (st != null) {
                    ErrorRecorder.log(Log.getStackTraceString(e));
                }
            }
        } else {
            // In silent mode on Wi-Fi, the choice is posted to run after show() returns, which
            // acts as an automatic confirm. new Handler() needs a Looper on the calling thread,
            // such as the main thread.
            dlg.show();

            if (bSilentDownload && Apn.isNetworkAvailable() && Apn.isWifiMode()) {
                new Handler().post(new Runnable() {
                    public void run() {
                        handleDialogChoice(url, filename, action, param, currentUrlGetter,
                                dialogRef, downloader);
                    }
                });
            }
        }
        return dlg;
    }

    /**
     * Tries three branches in order: an installed browser is opened, a downloaded package is
     * installed, and otherwise a download starts. The first two dismiss the dialog, but the
     * download branch leaves it open. NullPointerExceptions in the install and download paths are
     * logged and not rethrown.
     */
    private void handleDialogChoice(String url, String filename, final String action,
            final Bundle param, final CurrentUrlProvider currentUrlGetter, DownloadDialog dlg,
            DownloadFacade downloader) {

        if (!TextUtils.isEmpty(action)) {
            StatReporter.getInstance().reportAction(action);
        }

        // The installed-browser check comes first, so an installed browser is opened even when a
        // downloaded package is also present.
        if (downloader.isBrowserInstalled()) {
            dlg.dismiss();
            MidPageController.getInstance().callQBActivity(MidPageController.appContext);
        } else if (downloader.isQBDownloaded()) {
            dlg.dismiss();
            if (param != null) {
                String subChannel = param.getString("param_key_functionid");
                StatReporter.getInstance().reportAction("AWTQB119_" + subChannel);
            }
            try {
            	ErrorRecorder.log('m', 2000, "slient package exist and call install",new Object[0]);
                downloader.registerInstallListener(dialogListener);
                if (currentUrlGetter != null) {
                    downloader.installDownloadFile(MidPageController.appContext, url, filename,param);
                } else {
                    downloader.installDownloadFile(MidPageController.appContext, url, filename,param);
                }

            } catch (NullPointerException e) {
                StackTraceElement[] st = e.getStackTrace();
                if (st != null) {
                    ErrorRecorder.log(Log.getStackTraceString(e));
                }
            }

        } else {
            if (param != null) {
                String subChannel = param.getString("param_key_functionid");
                StatReporter.getInstance().reportAction("AWTQB120_" + subChannel);
            }
            try {
            	ErrorRecorder.log('m', 2000, "slient package does not exist and call download",new Object[0]);
                // A statistics listener is created only when param exists. Its action names come
                // from the stat_downloadStart and stat_downloadSuccess entries.
                DownloadListener2 statDownListener = null;
                if (param != null) {
                    String downloadStart = param.getString("stat_downloadStart");
                    String downloadSucess = param.getString("stat_downloadSuccess");
                    statDownListener = createDownloadStatListener(downloadStart, downloadSucess);
                }
                // Passes the current shared dialogListener, which may belong to a dialog built
                // after this one.
                downloader.startDownload(MidPageController.appContext, url, filename, "",
                        statDownListener, dialogListener, param);
            } catch (NullPointerException e) {
                StackTraceElement[] st = e.getStackTrace();
                if (st != null) {
                    ErrorRecorder.log(Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * 创建下载统计监听器
     */
    DownloadListener2 createDownloadStatListener(final String downloadStart,
            final String downloadSucess) {

        // Only start and success report anything, each using its action name and only when that
        // name is non-empty. Progress, pause, resume and failure are ignored.
        return new DownloadListener2() {

            @Override
            public void onDownloadStart(boolean flag) {
                if (!TextUtils.isEmpty(downloadStart)) {
                    StatReporter.getInstance().reportAction(downloadStart);
                }
            }

            @Override
            public void onDownloadProgress(boolean flag, int progress) {
            }

            @Override
            public void onDownloadPause(boolean flag, int progress) {
            }

            @Override
            public void onDownloadResume(boolean flag, int progress) {
            }

            @Override
            public void onDownloadSucess(boolean b, String m3u8filename, Bundle bundle) {
                if (!TextUtils.isEmpty(downloadSucess)) {
                    StatReporter.getInstance().reportAction(downloadSucess);
                }
            }

            @Override
            public void onDownloadFailed(boolean flag, Bundle extras) {
            }
        };
    }

    /**
     * DownloadListener注册表
     * 
     */
    public static class DownloadListenerRegistry {

        /**
         * A lazily created singleton that owns one dispatcher. The manager forwards every engine
         * callback to that dispatcher.
         */
        static DownloadListenerRegistry instance = null;
        public static synchronized DownloadListenerRegistry getInstance() {
            if (instance == null) {
                instance = new DownloadListenerRegistry();
            }
            return instance;
        }

        /**
         * The default list is stored as an ordinary map entry under this string, so a URL equal to
         * it would share that list.
         */
        final String defaultKey;
        KeyedListenerDispatcher dispatcher;

        DownloadListenerRegistry() {
            defaultKey = "defaule_url";
            dispatcher = new KeyedListenerDispatcher();
        }

        public KeyedListenerDispatcher getDispatcher() {
            return dispatcher;
        }

        public void addDefaultListener(DownloadTaskListener listener) {
            dispatcher.addListener(defaultKey, listener);
        }

        public void addListenerForKey(String key, DownloadTaskListener listener) {
            dispatcher.addListener(key, listener);
        }

        public void removeListener(DownloadTaskListener listener) {
            dispatcher.removeListener(listener);
        }

        /**
         * Key支持的下载监听器分发器
         * 
         */
        public class KeyedListenerDispatcher implements DownloadTaskListener {

            /**
             * Maps each key to a synchronized list. Iterating a synchronized list requires holding
             * its lock, which is why every loop below synchronizes on the list. Each event is
             * delivered to exactly one list: the one under its URL, or the default list if no key
             * matches.
             */
            ConcurrentHashMap<String, List<DownloadTaskListener>> listenersByKey;
            KeyedListenerDispatcher() {
                listenersByKey = new ConcurrentHashMap<String, List<DownloadTaskListener>>();
            }

            /**
             * New lists are created while holding the map's lock, so two concurrent adds for a new
             * key cannot create two lists. A listener already present under a key, compared with
             * equals, is not added again. For example, adding A twice under "u" leaves [A].
             */
            public void addListener(String key, DownloadTaskListener listener) {
                synchronized (listenersByKey) {
                    if (listenersByKey.containsKey(key)) {
                        List<DownloadTaskListener> tmp = listenersByKey.get(key);
                        synchronized (tmp) {
                            if (tmp.contains(listener) == false) {
                                tmp.add(listener);
                            }
                        }
                    } else {
                        List<DownloadTaskListener> tmp = Collections
                                .synchronizedList(new ArrayList<DownloadTaskListener>());
                        tmp.add(listener);
                        listenersByKey.put(key, tmp);
                    }
                }
            }

            /**
             * Matches by identity (==) in every list. A key is deleted as soon as its list becomes
             * empty, so later events for that URL go to the default list.
             */
            public void removeListener(DownloadTaskListener listener) {
                for (Iterator<Map.Entry<String, List<DownloadTaskListener>>> it = listenersByKey
                        .entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, List<DownloadTaskListener>> entry = it.next();
                    List<DownloadTaskListener> tmp = entry.getValue();
                    synchronized (tmp) {
                        for (Iterator<DownloadTaskListener> itt = tmp.iterator(); itt.hasNext();) {
                            DownloadTaskListener l = itt.next();
                            if (listener == l) {
                                itt.remove();
                                if (tmp.isEmpty()) {
                                    it.remove();
                                }
                            }
                        }
                    }
                }
            }

            /**
             * The URL list takes priority over the default list. For example, with lists {"u1":
             * [A], default: [B]}, an event for u1 reaches only A, and an event for u2 reaches only
             * B. A null URL matches no key, so the event goes to the default list.
             */
            @Override
            public void onTaskProgress(DownloadEvent event) {
                final String url = ((DownloadTask) event).getUrl();
                boolean notifiedUrlListener = false;
                for (Iterator<Map.Entry<String, List<DownloadTaskListener>>> it = listenersByKey
                        .entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, List<DownloadTaskListener>> entry = it.next();
                    if (entry.getKey().equals(url)) {
                        List<DownloadTaskListener> tmp = entry.getValue();
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskProgress(event);
                            }
                            notifiedUrlListener = true;
                        }
                        // Keys are unique, so the search stops after the first match.
                        break;
                    }
                }
                // The default list is used only when no key matched.
                if (!notifiedUrlListener) {
                    List<DownloadTaskListener> tmp = listenersByKey.get(defaultKey);
                    if (tmp != null) {
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskProgress(event);
                            }
                        }
                    }
                }
            }

            /**
             * Uses the same URL-then-default routing as onTaskProgress, applied to failures.
             */
            @Override
            public void onTaskFailed(DownloadEvent event) {
                final String url = ((DownloadTask) event).getUrl();
                boolean notifiedUrlListener = false;
                for (Iterator<Map.Entry<String, List<DownloadTaskListener>>> it = listenersByKey
                        .entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, List<DownloadTaskListener>> entry = it.next();
                    if (entry.getKey().equals(url)) {
                        List<DownloadTaskListener> tmp = entry.getValue();
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskFailed(event);
                            }
                            notifiedUrlListener = true;
                        }
                        break;
                    }
                }
                if (!notifiedUrlListener) {
                    List<DownloadTaskListener> tmp = listenersByKey.get(defaultKey);
                    if (tmp != null) {
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskFailed(event);
                            }
                        }
                    }
                }
            }

            /**
             * Uses the same routing, and receives only the removals the manager lets through,
             * meaning tasks in state 1 or 2.
             */
            @Override
            public void onTaskRemoved(DownloadEvent event) {
                final String url = ((DownloadTask) event).getUrl();
                boolean notifiedUrlListener = false;
                for (Iterator<Map.Entry<String, List<DownloadTaskListener>>> it = listenersByKey
                        .entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, List<DownloadTaskListener>> entry = it.next();
                    if (entry.getKey().equals(url)) {
                        List<DownloadTaskListener> tmp = entry.getValue();
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskRemoved(event);
                            }
                            notifiedUrlListener = true;
                        }
                        break;
                    }
                }
                if (!notifiedUrlListener) {
                    List<DownloadTaskListener> tmp = listenersByKey.get(defaultKey);
                    if (tmp != null) {
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskRemoved(event);
                            }
                        }
                    }
                }
            }

            /**
             * Uses the same routing. The manager calls this last, after its install and media-scan
             * steps.
             */
            @Override
            public void onTaskCreated(DownloadEvent event) {
                final String url = ((DownloadTask) event).getUrl();
                boolean notifiedUrlListener = false;
                for (Iterator<Map.Entry<String, List<DownloadTaskListener>>> it = listenersByKey
                        .entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, List<DownloadTaskListener>> entry = it.next();
                    if (entry.getKey().equals(url)) {
                        List<DownloadTaskListener> tmp = entry.getValue();
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskCreated(event);
                            }
                            notifiedUrlListener = true;
                        }
                        break;
                    }
                }
                if (!notifiedUrlListener) {
                    List<DownloadTaskListener> tmp = listenersByKey.get(defaultKey);
                    if (tmp != null) {
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskCreated(event);
                            }
                        }
                    }
                }
            }

            /**
             * Uses the same routing, and receives only resume events with state 5, which the
             * manager filters.
             */
            @Override
            public void onTaskResumed(DownloadEvent event) {
                final String url = ((DownloadTask) event).getUrl();
                boolean notifiedUrlListener = false;
                for (Iterator<Map.Entry<String, List<DownloadTaskListener>>> it = listenersByKey
                        .entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, List<DownloadTaskListener>> entry = it.next();
                    if (entry.getKey().equals(url)) {
                        List<DownloadTaskListener> tmp = entry.getValue();
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskResumed(event);
                            }
                            notifiedUrlListener = true;
                        }
                        break;
                    }
                }
                if (!notifiedUrlListener) {
                    List<DownloadTaskListener> tmp = listenersByKey.get(defaultKey);
                    if (tmp != null) {
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskResumed(event);
                            }
                        }
                    }
                }
            }

            /**
             * Uses the same URL-then-default routing for pause events, which the manager forwards
             * without filtering.
             */
            @Override
            public void onTaskPaused(DownloadEvent event) {

                final String url = ((DownloadTask) event).getUrl();
                boolean notifiedUrlListener = false;
                for (Iterator<Map.Entry<String, List<DownloadTaskListener>>> it = listenersByKey
                        .entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, List<DownloadTaskListener>> entry = it.next();
                    if (entry.getKey().equals(url)) {
                        List<DownloadTaskListener> tmp = entry.getValue();
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskPaused(event);
                            }
                            notifiedUrlListener = true;
                        }
                        break;
                    }
                }
                if (!notifiedUrlListener) {
                    List<DownloadTaskListener> tmp = listenersByKey.get(defaultKey);
                    if (tmp != null) {
                        synchronized (tmp) {
                            for (DownloadTaskListener l : tmp) {
                                l.onTaskPaused(event);
                            }
                        }
                    }
                }
            }
        }
    }
}
