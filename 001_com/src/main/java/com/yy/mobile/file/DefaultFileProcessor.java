/*
 * Runs file requests on a fixed number of FileDispatcher threads that share one
 * PriorityBlockingQueue. add attaches the request to this processor, records it in
 * currentRequests, stamps it with an increasing sequence number and queues it. Dispatchers take
 * and run requests, and each request calls finish to drop itself from currentRequests. Cancelling
 * only marks requests found in currentRequests; dispatchers and delivery runnables check the flag
 * and skip the work. Responses are posted to responseHandler, which by default is a
 * SafeDispatchHandler on the main looper.
 */
package com.yy.mobile.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.yy.mobile.http.ByteArrayPool;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultFileProcessor implements FileProcessor {

    protected static final int DEFAULT_DISPATCHERS = 1;
    /**
     * Static and shared, so a change affects only processors constructed afterwards.
     */
    protected static int poolSize = 4 * 1024;

    protected final Map<String, Queue<FileRequest>> waitingRequests = new ArrayMap<>(3);

    protected final Set<FileRequest> currentRequests = new HashSet<>(3);

    protected final PriorityBlockingQueue<FileRequest> requestQueue = new PriorityBlockingQueue<>(5);

    protected AtomicInteger sequenceGenerator = new AtomicInteger();

    protected FileDispatcher[] dispatchers;

    /**
     * Starts true, so no dispatcher threads run until start is called, as FileRequestManager does
     * on first use.
     */
    protected boolean stopped = true;

    protected Handler responseHandler;

    protected final ByteArrayPool byteArrayPool;

    protected final String threadNamePrefix;

    protected final Context context;

    public DefaultFileProcessor(int dispatcherSize, Handler responseHandler, String threadNamePrefix, Context context) {
        dispatchers = new FileDispatcher[dispatcherSize];
        this.responseHandler = responseHandler;
        this.byteArrayPool = new ByteArrayPool(poolSize);
        this.threadNamePrefix = threadNamePrefix;
        this.context = context;
    }

    public DefaultFileProcessor(int size, String threadNamePrefix, Context context) {
        this(size, new SafeDispatchHandler(Looper.getMainLooper()), threadNamePrefix, context);
    }

    @Override
    public void start() {
        // Restarting quits the old dispatchers first, so the replaced threads stop pulling from
        // the shared queue.
        if (!stopped) {
            stop();
        }
        stopped = false;
        for (int i = 0; i < dispatchers.length; i++) {
            FileDispatcher dispatcher = new FileDispatcher(requestQueue, threadNamePrefix, this);
            dispatchers[i] = dispatcher;
            dispatcher.start();
        }
    }

    @Override
    public void stop() {
        stopped = true;
        // Quitting interrupts the threads but leaves queued requests in requestQueue, where the
        // next start picks them up.
        for (int i = 0; i < dispatchers.length; i++) {
            if (dispatchers[i] != null) {
                dispatchers[i].quit();
            }
        }
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    public int nextSequenceNumber() {
        return sequenceGenerator.incrementAndGet();
    }

    @Override
    public Handler getResponseHandler() {
        return responseHandler;
    }

    @Override
    public void setResponseHandler(Handler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public ByteArrayPool getByteArrayPool() {
        return byteArrayPool;
    }

    @Override
    public void cancelAll(FileRequestFilter filter) {
        if (filter == null) {
            return;
        }
        synchronized (currentRequests) {
            for (FileRequest request : currentRequests) {
                if (filter.accept(request)) {
                    request.cancel();
                }
            }
        }
    }

    @Override
    public void cancelAllByTag(final Object tag) {
        if (tag == null) {
            return;
        }
        cancelAll(new FileRequestFilter() {
            @Override
            public boolean accept(FileRequest<?> request) {
                // Tags match by identity, so an equal but distinct tag object is not cancelled.
                return request.getTag() == tag;
            }
        });
    }

    @Override
    public FileRequest add(FileRequest request) {
        if (request == null) {
            return request;
        }
        // The processor must be set before queueing so that finish and delivery can reach it, and
        // the sequence number must be set before requestQueue.add, because queue ordering unboxes
        // it.
        request.setProcessor(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        request.setSequenceNumber(nextSequenceNumber());
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("FileRequest", "Add to queue");
        }
        requestQueue.add(request);
        return request;
    }

    @Override
    public void finish(FileRequest request) {
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("FileRequest", "finish");
        }
        if (request == null) {
            return;
        }
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }
}
