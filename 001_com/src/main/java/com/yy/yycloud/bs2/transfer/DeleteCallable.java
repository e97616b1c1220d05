/*
 * Runs one object deletion as an executor task. TransferManager builds the task from the request's
 * bucket, key, credentials and optional options, then submits it. call() runs doDelete, which
 * moves the state from Waiting to InProgress, sends a DeleteRequest through the BS2 client and
 * then marks the task Completed. On any exception the task wraps it as a BS2ClientException,
 * records it, marks itself Failed and rethrows, so the Future fails too. DeleteImpl exposes the
 * volatile state and the recorded exception to other threads.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.auth.BS2SessionCredentials;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.event.TransferStateChangeListener;
import com.yy.yycloud.bs2.model.BS2WebServiceRequest;
import com.yy.yycloud.bs2.model.DeleteRequest;
import com.yy.yycloud.bs2.transfer.model.DeleteResult;
import com.yy.yycloud.bs2.utility.Logger;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 异步执行删除文件
 */
class DeleteCallable implements Callable<DeleteResult> {
    private static Logger logger = Logger.getLogger(DeleteCallable.class);
    private TransferStateChangeListener transferStateChangeListener;
    /**
     * volatile so a thread polling getState sees updates made on the executor thread. It stays
     * Waiting while the task is queued.
     */
    private volatile Transfer.TransferState state = Transfer.TransferState.Waiting;
    /**
     * Written in call()'s catch block before the state becomes Failed.
     */
    private BS2ClientException exception;
    private BS2 bs2Client;
    private String bucketName;
    private String keyName;
    private BS2SessionCredentials requestCredentials;
    /**
     * These options may be null, in which case applyRequestOptions leaves the request's own
     * setting untouched.
     */
    private Integer retryTimes;
    private Integer retryInterval;
    private Integer connectTimeout;
    private Integer readTimeout;
    private Integer writeTimeout;
    private Map<String, String> queryParameters;
    private Map<String, String> requestHeaders;
    private DnsResolver dnsResolver;

    public DeleteCallable(BS2 bs2Client, String bucketName, String keyName, BS2SessionCredentials requestCredentials,
                          Integer retryTimes, Integer retryInterval, Integer connectTimeout, Integer readTimeout,
                          Integer writeTimeout, Map<String, String> queryParameters, Map<String, String> requestHeaders,
                          DnsResolver dnsResolver, TransferStateChangeListener transferStateChangeListener) {
        this.bs2Client = bs2Client;
        this.bucketName = bucketName;
        this.keyName = keyName;
        this.requestCredentials = requestCredentials;
        this.retryTimes = retryTimes;
        this.retryInterval = retryInterval;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.queryParameters = queryParameters;
        this.requestHeaders = requestHeaders;
        this.dnsResolver = dnsResolver;
        this.transferStateChangeListener = transferStateChangeListener;
    }

    private void logInfo(String msg, Object... args) {
        // Prefixes each line with the instance hash code so the log lines of concurrent deletes
        // can be told apart. msg is a format string filled from args.
        logger.info(String.format("[%d] ",this.hashCode()) + String.format(msg, args));
    }

    private void logWarn(String msg, Object... args) {
        logger.warn(String.format("[%d] ",this.hashCode()) + String.format(msg, args));
    }

    private void markInProgress() throws InterruptedException {
        state = Transfer.TransferState.InProgress;
        // The state field is updated before the listener runs, so getState called inside the
        // callback already returns InProgress.
        transferStateChangeListener.transferStateChanged(Transfer.TransferState.InProgress);
    }

    private void markCompleted() throws InterruptedException {
        state = Transfer.TransferState.Completed;
        transferStateChangeListener.transferStateChanged(Transfer.TransferState.Completed);
    }

    private void markFailed() {
        state = Transfer.TransferState.Failed;
        this.transferStateChangeListener.transferStateChanged(Transfer.TransferState.Failed);
    }

    /**
     * Applies common request options to a
     * {@link BS2WebServiceRequest} request.
     *
     * @param request The request to which the common options are applied.
     */
    private void applyRequestOptions(BS2WebServiceRequest<? extends BS2WebServiceRequest> request) {
        // 请求头
        if (requestHeaders != null) {
            // Each header is copied into the request one entry at a time, and query parameters
            // follow in the same way.
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                request.putCustomRequestHeader(entry.getKey(), entry.getValue());
            }
        }
        // 查询参数
        if (queryParameters != null) {
            for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                request.putCustomQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        if (retryTimes != null) request.withRetryTimes(retryTimes);
        if (retryInterval != null) request.withRetryInterval(retryInterval);
        if (connectTimeout != null) request.withConnectTimeout(connectTimeout);
        if (readTimeout != null) request.withReadTimeout(readTimeout);
        if (writeTimeout != null) request.withWriteTimeout(writeTimeout);
        // Credentials and the DNS resolver are set unconditionally, even when they are null.
        request.withRequestCredentials(requestCredentials).withDnsResolver(dnsResolver);

    }

    private void recordException(Exception e) {
        if (e instanceof BS2ClientException) {
            // A BS2ClientException is kept as is, and any other exception is wrapped with its
            // toString as message and itself as cause.
            exception = (BS2ClientException) e;
        } else {
            exception = new BS2ClientException(e.toString(), e);
        }
    }

    @Override
    public DeleteResult call() throws Exception {
        // Any option left null is printed as "null" by %d.
        logInfo("bucket :%s, key :%s, retryTimes : %d, retryInterval : %d, connectTimeout :%d, readTimeout :%d, writeTimeout :%d",
                bucketName, keyName, retryTimes, retryInterval, connectTimeout, readTimeout, writeTimeout);

        try {
            DeleteResult result = doDelete();

            return result;
        } catch (Exception e) {
            logWarn("deletecallable throws exception, e :%s", e.toString());
            recordException(e);
            markFailed();
            // Rethrown after the failure is recorded, so Future.get throws ExecutionException with
            // this cause, which DeleteImpl unwraps.
            throw e;
        }
    }

    // 删除文件操作
    private DeleteResult doDelete() throws InterruptedException {
        markInProgress();

        logInfo("delete starts");

        DeleteRequest deleteRequest = new DeleteRequest();
        applyRequestOptions(deleteRequest);

        deleteRequest.withBucketName(bucketName)
                .withKeyName(keyName);

        // If the delete throws, markCompleted is skipped and the exception goes up to call().
        bs2Client.delete(deleteRequest);
        logInfo("delete complete");
        markCompleted();

        // The result carries no data, and success is signalled only by the absence of an
        // exception.
        return new DeleteResult();
    }

    public Transfer.TransferState getState() {
        return state;
    }

    public BS2ClientException getException() {
        return exception;
    }
}
