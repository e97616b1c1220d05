/*
 * Worker thread that loops, taking requests from a shared blocking queue and discarding cancelled
 * ones. For each remaining request it runs performRequest, parseResponse, markParsed and
 * deliverResponse in that order. Any exception or Error becomes a delivered error, so one failing
 * request does not end the loop.
 */
package com.yy.mobile.file;

import android.os.Process;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.BlockingQueue;

public class FileDispatcher extends Thread {

    /**
     * Volatile so that the flag set by quit on another thread is seen in run.
     */
    private volatile boolean quit = false;

    private final BlockingQueue<FileRequest> queue;

    private FileProcessor processor;


    public FileDispatcher(BlockingQueue<FileRequest> queue, String threadNamePrefix, FileProcessor processor) {
        super(threadNamePrefix + "FileDispatcher");
        this.queue = queue;
        this.processor = processor;
    }

    public void quit() {
        quit = true;
        // The interrupt wakes a take that is blocked on an empty queue, and run checks quit only
        // in that catch.
        interrupt();
    }

    @Override
    public void run() {
        // Background priority keeps file work from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            FileRequest request = null;
            try {
                request = queue.take();
                if (request == null) {
                    continue;
                }
            } catch (InterruptedException e) {
                // An interrupt without quit is ignored, and the thread keeps serving the queue.
                if (quit) {
                    return;
                }
                continue;
            }
            try {
                if (request.isCanceled()) {
                    request.finish("FileRequest discard cancelled");
                    continue;
                }
                FileResponseData responseData = request.performRequest();
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debugFormat("FileRequest", "FileRequest %s perform complete", request);
                }
                request.parseResponse(responseData);
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("FileRequest", "FileRequest parse complete");
                }
                request.markParsed();
                request.deliverResponse();
            } catch (FileRequestException volleyError) {
                handleError(request, volleyError);
            } catch (Exception e) {
                MLog.error("FileRequest", "Unhandled exception ", e);
                request.deliverError(new FileRequestException(e));
            } catch (Error error) {
                MLog.error("FileRequest", "Unhandled error ", error);
                request.deliverError(new FileRequestException(error));
            }
        }
    }

    private void handleError(FileRequest request, FileRequestException error) {
        request.deliverError(error);
    }
}
