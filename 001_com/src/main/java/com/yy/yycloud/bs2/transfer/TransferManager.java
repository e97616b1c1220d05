package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.auth.BS2SessionCredentials;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.event.ProgressListener;
import com.yy.yycloud.bs2.event.TransferStateChangeListener;
import com.yy.yycloud.bs2.model.DeleteObjectRequest;
import com.yy.yycloud.bs2.model.PutObjectRequest;
import com.yy.yycloud.bs2.model.ResumeUploadRequest;
import com.yy.yycloud.bs2.utility.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 *  {@link BS2} client enabling to upload and delete by role of transfer
 */
public class TransferManager {

    // The default thread pool size
    private static final int DEFAULT_POOL_SIZE = 10;

    /**
     * Built once per manager from the constructor's credentials and resolver, and shared by every
     * task submitted here.
     */
    private BS2 bs2Client; // The BS2 client to make requests directly

    // The thread pool to run asynchronous transfer tasks
    private ExecutorService executor;

    // The pool created by this manager when no executor is given; shut down when the manager is discarded
    private ExecutorService ownedExecutor;

    /**
     * Constructs a {@link TransferManager} with default thread pool size (10).
     */
    public TransferManager() {
        // Each constructor without an executor argument creates its own fixed pool of 10 threads.
        this(null, null, Executors.newFixedThreadPool(DEFAULT_POOL_SIZE));
        this.ownedExecutor = this.executor;
    }

    /**
     * Constructs a {@link TransferManager} with custom DNS resolver and default
     * thread pool size (10).
     */
    public TransferManager(DnsResolver dnsResolver) {
        this(null, dnsResolver, Executors.newFixedThreadPool(DEFAULT_POOL_SIZE));
        this.ownedExecutor = this.executor;
    }

    /**
     * Constructs a {@link TransferManager} with custom BS2 session credentials
     * and default thread pool size (10).
     */
    public TransferManager(BS2SessionCredentials sessionCredentials) {
        this(sessionCredentials, null, Executors.newFixedThreadPool(DEFAULT_POOL_SIZE));
        this.ownedExecutor = this.executor;
    }

    /**
     * Constructs a {@link TransferManager} using custom thread pool.
     */
    public TransferManager(ExecutorService executor) {
        this(null, null, executor);
    }

    /**
     * Constructs a {@link TransferManager} with custom BS2 session credentials,
     * custom DNS resolver and the default thread pool size (10).
     */
    public TransferManager(BS2SessionCredentials sessionCredentials, DnsResolver dnsResolver) {
        this(sessionCredentials, dnsResolver, Executors.newFixedThreadPool(DEFAULT_POOL_SIZE));
        this.ownedExecutor = this.executor;
    }

    /**
     * Constructs a {@link TransferManager} with custom thread pool and
     * custom DNS resolver.
     */
    public TransferManager(DnsResolver dnsResolver, ExecutorService executor) {
        this(null, dnsResolver, executor);
    }

    /**
     * Constructs a {@link TransferManager} with custom thread pool and
     * custom BS2 session credentials.
     */
    public TransferManager(BS2SessionCredentials sessionCredentials, ExecutorService executor) {
        this(sessionCredentials, null, executor);
    }

    /**
     * Constructs a {@link TransferManager} using custom thread pool.
     */
    public TransferManager(BS2SessionCredentials sessionCredentials, DnsResolver dnsResolver, ExecutorService executor) {
        // Every constructor ends up here, so a null executor is always rejected before the client
        // is built.
        Utility.rejectNull(executor, "executor is not setted");
        this.bs2Client = new BS2Client(sessionCredentials, dnsResolver);
        this.executor = executor;
    }

    /**
     * Validates the request and submits an asynchronous upload task.
     */
    public Upload doUpload(PutObjectRequest req, String jobId) {
        String bucketName = req.getBucketName();
        String key = req.getKeyName();
        InputStream input = req.getInput();
        Long size =req.getSize();
        File file = req.getFile();

        // With forceOnceUpload an empty key is accepted, but a stream upload must then state its
        // size.
        boolean forceOnceUpload = req.getForceOnceUpload();
        BS2SessionCredentials sessionCredentials = req.getRequestCredentials();
        ProgressListener progressListener = req.getProgressListener();

        Utility.rejectNull(bucketName, "bucketname is not setted");
        Utility.rejectNull(key, "keyname is not setted");
        Utility.rejectNull(progressListener, "progressListener is not setted");

        Utility.rejectEmptyValue(bucketName, "bucketname can't be empty string");

        if (!forceOnceUpload) {
            Utility.rejectEmptyValue(key, "keyname can't be empty string");
        }

        // Exactly one of file or input must be set; neither or both is rejected.
        if ((file == null && input == null) || (file != null && input != null))
            throw new IllegalArgumentException("input stream or file param invalid");

        if (file != null) {
            // For a file, its length replaces any size given in the request and must not be 0. The
            // stream opened here is handed to the upload task.
            size = file.length();
            Utility.rejectEmptyValue(size, "size can't be 0");
            try {
                input = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new BS2ClientException(e.toString(), e);
            }
            Utility.rejectNull(input, "file input stream is null");
        } else if (input != null) {
            if (forceOnceUpload) Utility.rejectNull(size, "size is not setted");
            // -1 marks a stream of unknown length; this only happens when forceOnceUpload is off.
            if (size == null) size = (long) -1;
            else Utility.rejectEmptyValue(size, "size can't be 0");
        }

        // 上传参数
        Long blockSize = req.getBlockSize();
        Integer retryTimes = req.getRetryTimes();
        Integer retryInterval = req.getRetryInterval();
        Integer connectTimeout = req.getConnectTimeout();
        Integer readTimeout = req.getReadTimeout();
        Integer writeTimeout = req.getWriteTimeout();
        Map<String, String> queryParameters = Utility.copyMap(req.getCustomQueryParameters());
        Map<String, String> requestHeaders = Utility.copyMap(req.getCustomRequestHeaders());
        DnsResolver dnsResolver = req.getDnsResolver();

        // jobId is null for a new upload and the persisted uploadId when resuming.
        UploadCallable uploadCallable = new UploadCallable(bs2Client, bucketName, key, jobId,
                input, file, size, blockSize, forceOnceUpload,
                sessionCredentials, retryTimes, retryInterval, connectTimeout, readTimeout, writeTimeout,
                queryParameters, requestHeaders, dnsResolver, progressListener);
        // Returns at once. The checks above throw on the caller's thread, while transfer errors
        // only show through the returned Upload.
        Future res = executor.submit(uploadCallable);
        Upload upload = new UploadImpl(res, uploadCallable);

        return upload;
    }


    /**
     * Asynchronously uploads files or input streams specified in the
     * {@link  PutObjectRequest}.
     *
     * @param req
     *            The PutObjectRequest with the source and destination of the
     *            request.
     * @return A new <code>Upload</code> object to use to check the state of
     *         the upload, listen for progress notifications, and otherwise
     *         manage the upload.
     *
     * @throws IllegalArgumentException
     *             If parameters are not properly set in the request.
     *
     * @see Upload
     */
    public Upload upload(PutObjectRequest req) {
        Utility.rejectNull(req, "request is null");
        return doUpload(req, null);
    }

    /**
     * 从持久化的上传信息继续上传，请求中非空的参数会应用到新的上传请求上。
     *
     * @param req
     *     The ResumeUploadRequest with the source dest of the
     *     request
     * @return A new <code>Upload</code> object to use to check the state of
     * the upload, listen for progress notifications, and otherwise
     * manage the upload.
     * @throws IllegalArgumentException If parameters are not properly set in the request.
     * @see Upload
     */
    public Upload resumeUpload(ResumeUploadRequest req) {
        Utility.rejectNull(req, "request is null");
        PersistableUpload persistableUpload = req.getPersistableUpload();
        Utility.rejectNull(persistableUpload, "persist upload is null");
        PutObjectRequest request = new PutObjectRequest();
        // Bucket, key, file and block size come from the persisted record. Credentials, progress
        // listener and resolver come from req even when null, so a missing listener is rejected
        // later in doUpload.
        request.withBucketName(persistableUpload.getBucketName())
                .withKeyName(persistableUpload.getKey())
                .withFile(new File(persistableUpload.getFile()))
                .withBlockSize(persistableUpload.getPartSize())
                .withRequestCredentials(req.getRequestCredentials())
                .withProgressListener(req.getProgressListener())
                .withDnsResolver(req.getDnsResolver());

        // 传入新参数将覆盖默认参数
        if (req.getRetryTimes() != null) request.withRetryTimes(req.getRetryTimes());
        if (req.getRetryInterval() != null) request.withRetryInterval(req.getRetryInterval());
        if (req.getConnectTimeout() != null) request.withConnectTimeout(req.getConnectTimeout());
        if (req.getReadTimeout() != null) request.withReadTimeout(req.getReadTimeout());
        if (req.getWriteTimeout() != null) request.withWriteTimeout(req.getWriteTimeout());
        // Added to a fresh request, so only req's headers and query parameters are sent.
        if (req.getCustomRequestHeaders() != null) {
            for (Map.Entry<String, String> pair : req.getCustomRequestHeaders().entrySet()) {
                request.putCustomRequestHeader(pair.getKey(), pair.getValue());
            }
        }
        if (req.getCustomQueryParameters() != null) {
            for (Map.Entry<String, String> pair : req.getCustomQueryParameters().entrySet()) {
                request.putCustomQueryParameter(pair.getKey(), pair.getValue());
            }
        }

        // Passing the stored uploadId as jobId ties the new task to the earlier upload instead of
        // starting with none.
        return doUpload(request, persistableUpload.getUploadId());
    }

    /**
     * 删除指定的key，实际上是异步创建删除任务
     * Asynchronously deletes a specific object. This method will
     * return immediately while the delete happens asynchronously in the
     * background.
     *
     * @param req
     *            The <code>DeleteObjectRequest</code> request.
     */
    public Delete delete(DeleteObjectRequest req) {
        Utility.rejectNull(req, "request is null");

        String bucketName = req.getBucketName();
        String keyName = req.getKeyName();
        BS2SessionCredentials sessionCredentials = req.getRequestCredentials();
        TransferStateChangeListener transferStateChangeListener = req.getTransferStateChangeListener();

        Utility.rejectNull(bucketName, "bucketname is not setted");
        Utility.rejectNull(keyName, "keyname is not setted");
        // Required because DeleteCallable notifies it on every state change without a null check.
        Utility.rejectNull(transferStateChangeListener, "transferStateChangeListener is not setted");

        Utility.rejectEmptyValue(bucketName, "bucketname can't be empty string");
        Utility.rejectEmptyValue(keyName, "key can't be empty string");

        // 删除操作参数，为空时不会向请求添加
        Integer retryTimes = req.getRetryTimes();
        Integer retryInterval = req.getRetryInterval();
        Integer connectTimeout = req.getConnectTimeout();
        Integer readTimeout = req.getReadTimeout();
        Integer writeTimeout = req.getWriteTimeout();
        Map<String, String> queryParameters = Utility.copyMap(req.getCustomQueryParameters());
        Map<String, String> requestHeaders = Utility.copyMap(req.getCustomRequestHeaders());
        DnsResolver dnsResolver = req.getDnsResolver();

        DeleteCallable deleteCallable = new DeleteCallable(bs2Client, bucketName, keyName,
                sessionCredentials, retryTimes, retryInterval, connectTimeout, readTimeout, writeTimeout,
                queryParameters, requestHeaders, dnsResolver, transferStateChangeListener);
        // Argument errors throw above on the caller's thread. A failing delete only shows through
        // the returned Delete's result, state or exception.
        Future res = executor.submit(deleteCallable);
        Delete delete = new DeleteImpl(res, deleteCallable);
        return delete;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (ownedExecutor != null) ownedExecutor.shutdown();
        } finally {
            super.finalize();
        }
    }
}
