/*
 * A single shared instance forwards each of the six callbacks to every registered listener, in the
 * order they were registered. The copy-on-write list lets listeners register while a callback is
 * being dispatched without breaking the loop. A listener added during a dispatch does not receive
 * that event.
 */
package com.tencent.mtt.miniqb.download.http;

import com.tbscommonbasemodule.tencent.download.core.event.DownloadEvent;
import com.tbscommonbasemodule.tencent.download.core.event.DownloadTaskListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands every download task's state changes on to the registered listeners. */
public class HttpDownloadRegistry implements DownloadTaskListener {
    private static final HttpDownloadRegistry INSTANCE = new HttpDownloadRegistry();
    private final List<DownloadTaskListener> listeners = new CopyOnWriteArrayList<>();

    public static HttpDownloadRegistry getInstance() {
        return INSTANCE;
    }

    public void registerListener(DownloadTaskListener listener) {
        // A null listener is ignored, and so is one already registered (compared with equals), so
        // no listener is called twice for one event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onTaskCreated(DownloadEvent event) {
        for (DownloadTaskListener l : listeners) l.onTaskCreated(event);
    }

    @Override
    public void onTaskProgress(DownloadEvent event) {
        for (DownloadTaskListener l : listeners) l.onTaskProgress(event);
    }

    @Override
    public void onTaskPaused(DownloadEvent event) {
        for (DownloadTaskListener l : listeners) l.onTaskPaused(event);
    }

    @Override
    public void onTaskResumed(DownloadEvent event) {
        for (DownloadTaskListener l : listeners) l.onTaskResumed(event);
    }

    @Override
    public void onTaskRemoved(DownloadEvent event) {
        for (DownloadTaskListener l : listeners) l.onTaskRemoved(event);
    }

    @Override
    public void onTaskFailed(DownloadEvent event) {
        for (DownloadTaskListener l : listeners) l.onTaskFailed(event);
    }
}
