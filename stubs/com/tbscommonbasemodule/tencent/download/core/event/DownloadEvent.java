// Stands in for the maker's common base module task framework (com.tbscommonbasemodule, no registry serves
// it): a network task that runs once, holds its request and connection, and reports its state. States:
// 0 idle, 1 connecting or started, 2 receiving, 3 finished, 5 failed, 6 stopped. Actions move the state
// (action 3, "receiving", gives state 2; any other action is the state itself).
package com.tbscommonbasemodule.tencent.download.core.event;

import com.tbscommonbasemodule.tencent.common.http.HttpResponse;
import com.tbscommonbasemodule.tencent.common.http.MttRequest;
import com.tbscommonbasemodule.tencent.common.http.Requester;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadEvent implements Runnable {
    public int taskId = -1;
    public MttRequest request;
    public Requester client;
    public volatile byte state;
    public volatile boolean cancelled;
    public volatile boolean stopRequested;
    /** Milliseconds the last run took. */
    public int elapsed;
    protected HttpResponse response;
    protected int step;
    protected boolean enabled = true;
    private DownloadTaskListener listener;
    private final List<DownloadTaskListener> observers = new CopyOnWriteArrayList<>();

    public void setListener(DownloadTaskListener listener) {
        this.listener = listener;
    }

    public void addObserver(DownloadTaskListener observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setAction(byte action) {
        state = action == 3 ? 2 : action;
    }

    public byte getState() {
        return state;
    }

    public void setResponse(HttpResponse response) {
        this.response = response;
    }

    public String getUrl() {
        return request == null ? null : request.getUrl();
    }

    /** Back to idle before another attempt. */
    public void resetState() {
        state = 0;
        step = 0;
    }

    /** The task's work; runs from run() while the task is enabled. */
    public void execute() {
    }

    @Override
    public void run() {
        if (enabled) {
            execute();
        }
    }

    public void cancel() {
        cancelled = true;
        stopRequested = true;
        closeQuietly();
    }

    public void closeQuietly() {
        Requester c = client;
        if (c != null) {
            try {
                c.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /** Tells the listener the current state. */
    public void notifyUpdate() {
        dispatch(listener);
    }

    /** Tells every observer the current state. */
    public void notifyChanged() {
        for (DownloadTaskListener observer : observers) {
            dispatch(observer);
        }
    }

    private void dispatch(DownloadTaskListener l) {
        if (l == null) {
            return;
        }
        switch (state) {
            case 1:
                l.onTaskResumed(this);
                break;
            case 2:
                l.onTaskProgress(this);
                break;
            case 3:
                l.onTaskCreated(this);
                break;
            case 5:
                l.onTaskFailed(this);
                break;
            case 6:
                l.onTaskPaused(this);
                break;
            default:
                break;
        }
    }
}
