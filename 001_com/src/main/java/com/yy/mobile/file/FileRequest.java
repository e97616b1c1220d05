package com.yy.mobile.file;

/**
 * A unit of file work queued on a FileProcessor: performRequest runs on the dispatcher thread,
 * parseResponse turns its data into the response, and the delivery methods hand the result to
 * the listeners (through the processor's response handler when it has one). Requests order by
 * priority, then by sequence number.
 */
public interface FileRequest<T> extends Comparable {

    enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    void setTag(Object tag);

    Object getTag();

    void finish(String tag);

    void setProcessor(FileProcessor processor);

    FileProcessor getProcessor();

    void setSequenceNumber(int sequenceNumber);

    int getSequenceNumber();

    void cancel();

    boolean isCanceled();

    Priority getPriority();

    void setPriority(Priority priority);

    FileResponse<T> getResponse();

    void markParsed();

    boolean isParsed();

    FileResponseListener getResponseListener();

    FileResponseErrorListener getErrorListener();

    FileProgressListener getProgressListener();

    void setResponseListener(FileResponseListener listener);

    void setErrorListener(FileResponseErrorListener listener);

    void setProgressListener(FileProgressListener listener);

    /** Key of the data the request reads or writes. */
    String getKey();

    FileResponseData performRequest() throws FileRequestException;

    void parseResponse(FileResponseData responseData);

    void deliverResponse();

    void deliverResponseThen(Runnable callback);

    void deliverError(FileRequestException error);

    void deliverProgress(FileProgressInfo progress);

    /**
     * What the request works on, for logs; file requests have no URL of their own.
     */
    default String getUrl() {
        return null;
    }
}
