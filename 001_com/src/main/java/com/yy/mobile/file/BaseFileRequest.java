/*
 * Holds the shared state of a file request and delivers its results back through the owning
 * FileProcessor. That state is the tag, sequence number, priority, listeners, cancel flag, parsed
 * flag and latest response. The processor attaches itself and assigns the sequence number when the
 * request is added, and subclasses must fill response before deliverResponse, because delivery
 * calls isSuccess on it. Responses, errors and progress go through the processor's response
 * Handler when one exists, and otherwise run on the calling thread. compareTo orders the
 * processor's priority queue by priority first, then by sequence number.
 */
package com.yy.mobile.file;

import android.os.Handler;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseFileRequest<T> implements FileRequest {

    protected Object tag;

    /**
     * Boxed and null until the processor assigns a number in add, so getSequenceNumber and
     * compareRequests need it set first or unboxing fails.
     */
    protected Integer sequenceNumber;

    protected FileProcessor processor;

    protected FileResponse<T> response;

    protected FileResponseListener responseListener;

    protected FileResponseErrorListener errorListener;

    protected FileProgressListener progressListener;

    /**
     * Atomic so that a cancel from any thread is seen by the dispatcher and by the delivery
     * runnables, which check it before doing work.
     */
    protected AtomicBoolean canceled = new AtomicBoolean(false);

    protected boolean parsed = false;

    protected Priority priority = Priority.NORMAL;

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void finish(final String tag) {
        if (processor != null) {
            processor.finish(this);
        }
    }

    @Override
    public void setProcessor(FileProcessor processor) {
        this.processor = processor;
    }

    @Override
    public FileProcessor getProcessor() {
        return processor;
    }

    @Override
    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public void cancel() {
        this.canceled.set(true);
    }

    @Override
    public boolean isCanceled() {
        return canceled.get();
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public FileResponse<T> getResponse() {
        return response;
    }

    @Override
    public void markParsed() {
        parsed = true;
    }

    @Override
    public boolean isParsed() {
        return parsed;
    }

    @Override
    public FileResponseListener getResponseListener() {
        return responseListener;
    }

    @Override
    public FileResponseErrorListener getErrorListener() {
        return errorListener;
    }

    @Override
    public FileProgressListener getProgressListener() {
        return progressListener;
    }

    @Override
    public void setResponseListener(FileResponseListener listener) {
        this.responseListener = listener;
    }

    @Override
    public void setErrorListener(FileResponseErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setProgressListener(FileProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public void deliverResponse() {
        deliverResponseThen(null);
    }

    @Override
    public void deliverResponseThen(final Runnable callback) {
        // Without a processor nothing is delivered and the callback never runs. Without a Handler,
        // delivery runs synchronously on the caller, such as the dispatcher thread; otherwise it
        // is posted.
        if (processor != null) {
            Handler handler = processor.getResponseHandler();
            if (handler == null) {
                new ResponseDeliveryRunnable(this, getResponse(), callback).run();
            } else
                handler.post(new ResponseDeliveryRunnable(this, getResponse(), callback));
        }
    }

    @Override
    public void deliverError(FileRequestException error) {
        // Replaces any earlier response with a failure, so the error listener fires and the
        // request is finished, since a new failure is never intermediate.
        response = FileResponse.failure(error);
        deliverResponse();
    }

    @Override
    public void deliverProgress(FileProgressInfo progress) {
        if (processor != null) {
            Handler handler = processor.getResponseHandler();
            if (handler == null) {
                new ProgressDeliveryRunnable(this, progressListener, progress).run();
            } else
                handler.post(new ProgressDeliveryRunnable(this, progressListener, progress));
        }
    }

    @Override
    public int compareTo(Object another) {
        return compareRequests((FileRequest) another);
    }

    /**
     * A higher ordinal sorts first: ordinals 2 against 1 give 1-2 = -1, so this request leaves the
     * queue first. At equal priority, sequence numbers 3 against 5 give -2, so the earlier add
     * goes first.
     */
    public int compareRequests(FileRequest<T> other) {
        Priority left = this.getPriority();
        Priority right = other.getPriority();
        return left == right ? this.getSequenceNumber() - other.getSequenceNumber() : right.ordinal() - left.ordinal();
    }

    /**
     * Captures the request, response and callback when delivery is scheduled, so a response
     * replaced after posting does not change what this runnable delivers.
     */
    private class ResponseDeliveryRunnable implements Runnable {

        private final FileRequest request;

        private final FileResponse response;

        private final Runnable callback;

        public ResponseDeliveryRunnable(FileRequest request, FileResponse response, Runnable callback) {
            this.request = request;
            this.callback = callback;
            this.response = response;
        }

        @Override
        public void run() {
            // A request cancelled after queueing is still removed from the processor here, but
            // neither a listener nor the callback runs.
            if (request.isCanceled()) {
                request.finish("canceled-at-delivery");
                return;
            }
            if (response.isSuccess()) {
                if (request.getResponseListener() != null) {
                    request.getResponseListener().onResponse(response.data);
                }
            } else {
                if (request.getErrorListener() != null) {
                    request.getErrorListener().onError(response.error);
                }
            }
            // An intermediate response keeps the request registered with the processor so that
            // later deliveries can follow, and only a final response calls finish.
            if (response.intermediate) {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("FileRequest", "intermediate-response");
                }
            } else {
                request.finish("done");
            }
            // The callback runs after finish, and only when delivery was not cancelled.
            if (callback != null) {
                callback.run();
            }
        }
    }

    protected class ProgressDeliveryRunnable implements Runnable {

        private final FileRequest request;

        private final FileProgressListener listener;

        private final FileProgressInfo progress;

        public ProgressDeliveryRunnable(FileRequest request, FileProgressListener listener, FileProgressInfo progress) {
            this.request = request;
            this.listener = listener;
            this.progress = progress;
        }

        @Override
        public void run() {
            // A cancel seen during progress delivery also finishes the request, removing it from
            // the processor even if its work is still running.
            if (request.isCanceled()) {
                request.finish("Canceled in delivery runnable");
                return;
            }
            if (listener != null) {
                if(MLog.isVerboseEnabled()){
                    MLog.verbose("FileRequest","On progress delivery "+progress);
                }
                listener.onProgress(progress);
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + "mUrl='" + getUrl() + "'" + "}";
    }
}
