package com.tencent.mtt.miniqb.download.engine.database;

import android.text.TextUtils;

import com.tencent.mtt.miniqb.download.http.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/** The download tasks of this process, by id. A saved task gets the next id and starts. */
public class TaskStore {
    private static final Map<Integer, DownloadTask> TASKS = new ConcurrentSkipListMap<>();
    private static int lastId = 0;

    public static List<DownloadTask> getAllTasks() {
        return new ArrayList<>(TASKS.values());
    }

    public static DownloadTask getTaskById(int id) {
        return TASKS.get(id);
    }

    public static DownloadTask findByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (DownloadTask task : TASKS.values()) {
            if (url.equals(task.getUrl())) {
                return task;
            }
        }
        return null;
    }

    public static DownloadTask lookupByUrl(String url) {
        return findByUrl(url);
    }

    /** Tasks that are queued, connecting or receiving. */
    public static List<DownloadTask> getActiveTasks() {
        List<DownloadTask> result = new ArrayList<>();
        for (DownloadTask task : TASKS.values()) {
            if (task.getState() <= 2) {
                result.add(task);
            }
        }
        return result;
    }

    /** Tasks not finished yet. */
    public static List<DownloadTask> getQueuedTasks() {
        List<DownloadTask> result = new ArrayList<>();
        for (DownloadTask task : TASKS.values()) {
            if (!task.isFinished()) {
                result.add(task);
            }
        }
        return result;
    }

    /** Keeps the task under a new id and starts it unless it was added paused. */
    public static void saveTask(DownloadTask task) {
        synchronized (TaskStore.class) {
            if (task.getTaskId() == -1) {
                task.setTaskId(++lastId);
            }
            TASKS.put(task.getTaskId(), task);
        }
        if (!task.canAutoResume()) {
            task.start();
        }
    }

    public static void removeTask(int id) {
        TASKS.remove(id);
    }

    /** The task's state; -1 when there is no such task. */
    public static byte getTaskState(int id) {
        DownloadTask task = TASKS.get(id);
        return task == null ? -1 : task.getState();
    }
}
