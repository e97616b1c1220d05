/*
 * One shared instance, built when the class loads, queues each downloader's task on its pool and
 * returns success or error depending on whether the pool took it. Worker code reports through
 * handleState, which posts the report to the main looper.
 */
package com.yy.yycloud.bs2.downloader.impl;

import android.os.Handler;
import android.os.Looper;

import com.yy.yycloud.bs2.BS2Consts;

/**
 * Runs download tasks on the downloader pool and delivers their state to the downloader's
 * listeners on the main thread: 1 start, 2 complete, 3 progress, -1 error.
 */
public final class TaskCenter {

    private static final TaskCenter INSTANCE = new TaskCenter();

    private final DownloaderThreadPool pool = new DownloaderThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskCenter() {
        pool.run();
    }

    public static TaskCenter getInstance() {
        return INSTANCE;
    }

    public int startTask(DownloaderImpl downloader) {
        return pool.addTask(downloader.getDownloadTask()) ? BS2Consts.RES.success : BS2Consts.RES.error;
    }

    public void handleState(final int state, final DownloaderImpl downloader) {
        // These values are read before posting, on the reporting thread, so the main thread gets
        // them as they stood when this state was reported rather than later ones.
        final int errorCode = downloader.getErrorCode();
        final float percent = downloader.getPercent();
        final long progress = downloader.getProgress();
        final long total = downloader.getTotal();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == 3) {
                    downloader.handleProcess(percent, progress, total);
                } else {
                    downloader.handleState(state, errorCode);
                }
            }
        });
    }
}
