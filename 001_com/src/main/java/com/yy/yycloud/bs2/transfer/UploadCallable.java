/*
 * Uploads one object to BS2 from a stream, either as a single request or as a multipart upload
 * that can resume an existing upload ID, and runs as a Callable that returns the ETag and download
 * URL. call() first probes whether multipart upload is accepted, then picks uploadOnce or
 * uploadMultipart. Both paths share the counters bytesTransferred and totalBytes, the canceled
 * flag and the stat record, which other threads read through the public getters. Cancellation is
 * cooperative: abort or cancel only set a flag, and checkCanceled turns it into an
 * InterruptedException at the next checkpoint. The stat record is reported in every outcome.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.auth.BS2SessionCredentials;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.event.ProgressEvent;
import com.yy.yycloud.bs2.event.ProgressEventType;
import com.yy.yycloud.bs2.event.ProgressListener;
import com.yy.yycloud.bs2.model.BS2WebServiceRequest;
import com.yy.yycloud.bs2.model.CompleteMultiPartUploadRequest;
import com.yy.yycloud.bs2.model.CompleteMultiPartUploadResult;
import com.yy.yycloud.bs2.model.GetLastPartRequest;
import com.yy.yycloud.bs2.model.GetLastPartResult;
import com.yy.yycloud.bs2.model.InitMultiPartUploadRequest;
import com.yy.yycloud.bs2.model.UploadOnceRequest;
import com.yy.yycloud.bs2.model.UploadOnceResult;
import com.yy.yycloud.bs2.model.UploadPartRequest;
import com.yy.yycloud.bs2.model.UploadPartResult;
import com.yy.yycloud.bs2.stat.StatReporter;
import com.yy.yycloud.bs2.stat.model.TxUploadStat;
import com.yy.yycloud.bs2.transfer.model.UploadResult;
import com.yy.yycloud.bs2.utility.Logger;
import com.yy.yycloud.bs2.utility.Utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;

class UploadCallable implements Callable<UploadResult> {
    private static Logger logger = Logger.getLogger(UploadCallable.class);

    /**
     * Set only by recordException when call() fails for a reason other than cancellation, and read
     * by other threads through getException; stays null otherwise.
     */
    private BS2ClientException exception;

    // whether the upload was canceled
    private volatile boolean canceled = false;
    // the total bytes current upload is expected to upload
    private volatile long totalBytes = 0;
    // the bytes current upload has completed
    private volatile long bytesTransferred = 0;
    // current upload state
    private Transfer.TransferState state = Transfer.TransferState.Waiting;
    // persistable for upload
    private PersistableUpload persistableUpload = null;

    // api client
    private BS2 client;
    // the bucketname of the object is uploaded to
    private String bucketName;
    // the key of the object is uploaded
    private String keyName;
    // unique id of multipart upload
    private String uploadId;
    // input stream of object to upload
    private BufferedInputStream inputStream;
    // file of object to upload
    private File file;
    // whether to force a one-time upload instead of a multi-part upload
    private boolean forceOnceUpload;

    //action configurations
    private BS2SessionCredentials credentials;
    /**
     * Each of these optional settings is copied onto a request by configureRequest only when
     * non-null, so null keeps the request's own default.
     */
    private Integer retryTimes;
    private Integer retryInterval;
    private Integer connectTimeout;
    private Integer readTimeout;
    private Integer writeTimeout;
    private Map<String, String> customQueryParameters;
    private Map<String, String> customRequestHeaders;
    private DnsResolver dnsResolver;

    /**
     * Called unconditionally by every notify method, so it must not be null; it runs on the thread
     * that executes call().
     */
    private ProgressListener progressListener;

    // the part size of multi part upload.
    private Long partSize;

    // the unique requestid of the upload
    private String requestId;
    // the stat for the upload used to report
    private TxUploadStat stat;

    /**
     * A size of -1 marks an unknown length: it routes the upload to multipart, turns off the size
     * checks and is reported as a null fileSize. The input stream is wrapped in a
     * BufferedInputStream so that a part can be re-read through mark/reset.
     */
    public UploadCallable(BS2 client, String bucketName, String keyName, String uploadId, InputStream input, File file,
                          long size, Long blockSize, boolean forceOneTimeUpload, BS2SessionCredentials credentials,
                          Integer retryTimes, Integer retryInterval,
                          Integer connectTimeout, Integer readTimeout, Integer writeTimeout,
                          Map<String, String> customQueryParameters, Map<String, String> customRequestHeaders,
                          DnsResolver dnsResolver, ProgressListener progressListener) {
        this.client = client;
        this.bucketName = bucketName;
        this.keyName = keyName;
        this.uploadId = uploadId;
        this.inputStream = new BufferedInputStream(input);
        this.file = file;
        this.totalBytes = size;
        this.forceOnceUpload = forceOneTimeUpload;
        this.credentials = credentials;
        this.retryTimes = retryTimes;
        this.retryInterval = retryInterval;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.customQueryParameters = customQueryParameters;
        this.customRequestHeaders = customRequestHeaders;
        this.dnsResolver = dnsResolver;
        this.progressListener = progressListener;
        // A null blockSize gives 524288 bytes, and any smaller size is raised to 10240, so a
        // blockSize of 4096 becomes 10240.
        this.partSize = blockSize != null ? blockSize : 512l * 1024; // default 512KB
        this.partSize = Math.max(this.partSize, 10l * 1024); // 10KB

        // One ID per upload, sent as the txrequestid query parameter on every request this class
        // makes and recorded in the stat, so that all requests of one transfer can be correlated.
        requestId = Utility.generateRequestId();

        stat = new TxUploadStat();
        stat.calledTick = System.currentTimeMillis();
        stat.txRequestId = requestId;
        stat.bucketName = bucketName;
        stat.keyName = keyName;
        stat.uploadId = uploadId;
        stat.forceOnceUpload = forceOneTimeUpload ? 1 : 0;

        stat.confPartSize = this.partSize;
        stat.confRetryTimes = retryTimes;
        stat.confRetryInterval = retryInterval;
        stat.confConnectTimeout = connectTimeout;
        stat.confReadTimeout = readTimeout;
        stat.confWriteTimeout = writeTimeout;

        stat.totalUploadParts = 0;
        stat.totalUploadBytes = 0;
        stat.fileSize = (size == -1 ? null : size);
    }

    /**
     * The hashCode prefix tells apart log lines of concurrent uploads that share the static
     * logger.
     */
    private void logInfo(String pattern, Object... params) {
        logger.info(String.format("[%d] ", hashCode()) + String.format(pattern, params));
    }

    private void logWarn(String pattern, Object... params) {
        logger.warn(String.format("[%d] ", hashCode()) + String.format(pattern, params));
    }

    /**
     * Each notify method except the failure and cancel ones calls checkCanceled first, so a cancel
     * takes effect at the next progress milestone.
     */
    private void notifyTransferStarted() throws InterruptedException {
        checkCanceled();
        state = Transfer.TransferState.InProgress;
        progressListener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_STARTED_EVENT, bytesTransferred));
    }

    private void notifyPersistable() throws InterruptedException {
        checkCanceled();
        if (file == null) {
            return;
        }

        // Runs only for file uploads, because a stream alone gives nothing to reopen. Backslashes
        // become forward slashes, so C:\a\b.txt is stored as C:/a/b.txt. cancel() returns this
        // record, and it stays null until this point is reached.
        persistableUpload = new PersistableUpload(bucketName, keyName, file.getPath().replace("\\", "/"), uploadId, partSize);
        progressListener.onPersistableTransfer(persistableUpload);
    }

    private void notifyPartStarted() throws InterruptedException {
        checkCanceled();
        progressListener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_PART_STARTED_EVENT, bytesTransferred));
    }

    private void notifyPartCompleted() throws InterruptedException {
        checkCanceled();
        progressListener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_PART_COMPLETED_EVENT, bytesTransferred));
    }

    private void notifyCompleted() throws InterruptedException {
        checkCanceled();
        state = Transfer.TransferState.Completed;
        progressListener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_COMPLETED_EVENT, bytesTransferred));
    }

    /**
     * A cancel can surface as an ordinary exception, for example from a request already in flight,
     * so the flag is checked here to report it as canceled rather than failed.
     */
    private void notifyFailed() {
        if (isCanceled()) {
            notifyCanceled();
            return;
        }
        state = Transfer.TransferState.Failed;
        progressListener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_FAILED_EVENT, bytesTransferred));
    }

    private void notifyCanceled() {
        state = Transfer.TransferState.Canceled;
        progressListener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_CANCELED_EVENT, bytesTransferred));
    }

    /**
     * Custom headers and query parameters are applied first, then txrequestid, then the non-null
     * timeouts and retry settings, and finally credentials and the DNS resolver. Every request
     * this class sends goes through this method.
     */
    private void configureRequest(BS2WebServiceRequest<? extends BS2WebServiceRequest> req) {
        if (customRequestHeaders != null) {
            for (Map.Entry<String, String> pair : customRequestHeaders.entrySet()) {
                req.putCustomRequestHeader(pair.getKey(), pair.getValue());
            }
        }

        if (customQueryParameters != null) {
            for (Map.Entry<String, String> pair : customQueryParameters.entrySet()) {
                req.putCustomQueryParameter(pair.getKey(), pair.getValue());
            }
        }

        req.putCustomQueryParameter("txrequestid", requestId);

        if (retryTimes != null) {
            req.withRetryTimes(retryTimes);
        }

        if (retryInterval != null) {
            req.withRetryInterval(retryInterval);
        }

        if (connectTimeout != null) {
            req.withConnectTimeout(connectTimeout);
        }

        if (readTimeout != null) {
            req.withReadTimeout(readTimeout);
        }

        if (writeTimeout != null) {
            req.withWriteTimeout(writeTimeout);
        }

        req.withRequestCredentials(credentials).withDnsResolver(dnsResolver);
    }

    /**
     * Non-client exceptions are wrapped, so getException only ever returns a BS2ClientException or
     * null.
     */
    private void recordException(Exception e) {
        if (e instanceof BS2ClientException) {
            this.exception = (BS2ClientException) e;
            return;
        }

        this.exception = new BS2ClientException(e.toString(), e);
    }

    /**
     * Sends an init multipart request unless a one-time upload is already forced. A 422 status
     * sets the flag to force a one-time upload; any other exception is rethrown.
     */
    public void isForceOnceUpload() {
        // A forced one-time upload skips the probe, so no init request is sent.
        if (forceOnceUpload) {
            return;
        }

        try {
            InitMultiPartUploadRequest initMultiPartUploadRequest = new InitMultiPartUploadRequest();
            configureRequest(initMultiPartUploadRequest);
            initMultiPartUploadRequest.withBucketName(bucketName).withKeyName(keyName);
            // The probe's upload ID is only tested for being non-empty. uploadMultipart sends its
            // own init request or resumes with the ID it was given.
            if (!client.initMultiPartUpload(initMultiPartUploadRequest).getUploadId().isEmpty())
                forceOnceUpload = false;
        } catch (Exception e) {
            if (e instanceof BS2ServiceException) {
                // Only a 422 service reply switches to one-time upload. Any other failure,
                // including other status codes, aborts call().
                if (422 == ((BS2ServiceException) e).getStatusCode()) {
                    forceOnceUpload = true;
                    return;
                }
            }
            // This compiles without a throws clause through Java's precise rethrow, because the
            // try body can only raise unchecked exceptions.
            throw e;
        }
    }

    /**
     * Runs on an executor thread. InterruptedException marks the upload canceled, and any other
     * exception is recorded for getException and reported as a failure. Both are rethrown, so
     * Future.get sees the cause.
     */
    public UploadResult call() throws Exception {
        logInfo("bucket :%s, key :%s, uploadId :%s , size :%d , blockSize :%d, retryTimes : %d, retryInterval : %d, " +
                "connectTimeout :%d, readTimeout :%d, writeTimeout :%d, forceOnceUpload : %b",
                bucketName, keyName, uploadId, totalBytes, partSize, retryTimes, retryInterval,
                connectTimeout, readTimeout, writeTimeout, forceOnceUpload);

        try {
            UploadResult uploadResult;
            stat.startTick = System.currentTimeMillis();

            isForceOnceUpload(); // a 422 reply to the multipart probe forces a one-time upload
            logInfo("forceOnceUpload:%b", forceOnceUpload);

            // one-time upload for new uploads of known size within one part, or when forced
            if ((uploadId != null || totalBytes == -1 || totalBytes > partSize) && !forceOnceUpload) {
                // A resume (non-null uploadId) or an unknown size always goes multipart unless
                // forced. With partSize 524288, a new upload of 300000 bytes goes through
                // uploadOnce, while one of 600000 bytes goes multipart.
                uploadResult = uploadMultipart();
            } else {
                uploadResult = uploadOnce();
            }
            return uploadResult;
        } catch (InterruptedException e) {
            logWarn("uploadcallable canceled, e :%s", e.toString());
            // Cancellation surfaces as InterruptedException thrown from checkCanceled, so this
            // branch is the normal path for abort and cancel.
            stat.canceled = 1;
            notifyCanceled();

            throw e;
        } catch (Exception e) {
            logWarn("uploadcallable throws exception, e :%s", e.toString());
            stat.exception = Utility.getStackTrace(e);
            recordException(e);
            notifyFailed();

            throw e;
        } finally {
            // Runs on success, cancel and failure alike, so every call reports exactly one stat
            // record.
            stat.endTick = System.currentTimeMillis();
            StatReporter.report(stat);
        }
    }

    /**
     * Sends the whole stream as one request with totalBytes as the size, then closes the stream
     * whether the request succeeded or not.
     */
    private UploadResult uploadOnce() throws InterruptedException {
        notifyTransferStarted();
        logInfo("once upload starts");

        UploadOnceResult result;
        checkCanceled();

        stat.onceUploadTick = System.currentTimeMillis();

        try {
            UploadOnceRequest uploadOnceRequest = new UploadOnceRequest();
            configureRequest(uploadOnceRequest);
            uploadOnceRequest.withBucketName(bucketName).withKeyName(keyName).withInput(inputStream).withSize(totalBytes);
            result = client.uploadOnce(uploadOnceRequest);

            logInfo("once upload complete, etag :%s, bytesTransfered :%d", result.getETag(), result.getBytesTransfered());

            // Uses the byte count returned by the server, not totalBytes, so the progress figures
            // reflect what was actually sent.
            bytesTransferred += result.getBytesTransfered();

            stat.totalUploadParts = 1;
            stat.totalUploadBytes = bytesTransferred;

            notifyCompleted();

        } finally {
            try {
                // A close failure here replaces a successful result with a BS2ClientException.
                inputStream.close();
            } catch (IOException e) {
                logger.warn("close uploadOnceRequest inputStream exception %s, uploadId: %d",
                        e.toString(), uploadId);
                throw new BS2ClientException(e.toString(), e);
            }
        }

        //成功 return result
        UploadResult uploadResult = new UploadResult();
        uploadResult.setETag(result.getETag());
        uploadResult.setDownloadUrl(result.getDownloadUrl());
        return uploadResult;
    }

    /**
     * Resumes from the server's last part or starts a new upload, then uploads parts numbered from
     * 0 or the resume point until a part transfers zero bytes. It then checks the total size and
     * sends the complete request with the part count.
     */
    private UploadResult uploadMultipart() throws InterruptedException {
        notifyTransferStarted();

        int partNum = 0;
        // continued upload
        if (uploadId != null) {
            // For a resume, the persistable record is built before getLastPart, so it holds the
            // upload ID the caller passed in.
            notifyPersistable();

            logInfo("upload is continue upload, get last part");

            checkCanceled();

            stat.getLastPartTick = System.currentTimeMillis();

            GetLastPartRequest getLastPartRequest = new GetLastPartRequest();
            configureRequest(getLastPartRequest);
            getLastPartRequest.withBucketName(bucketName).withKeyName(keyName).withUploadId(uploadId);
            GetLastPartResult lastPartRes = client.getLastPart(getLastPartRequest);

            uploadId = lastPartRes.getUploadId();
            // If the server reports last part 4 with current size 2621440, the loop restarts at
            // part 5 and the stream is advanced by 2621440 bytes.
            partNum = lastPartRes.getPartNumber() + 1;
            bytesTransferred = lastPartRes.getCurrentSize();

            logInfo(String.format("get last part succ, uploadId %s, partnumber %s, bytesCompleted %d",
                    uploadId, partNum, bytesTransferred));

            stat.lastUploadParts = partNum;
            stat.lastUploadBytes = bytesTransferred;

            stat.totalUploadParts = partNum;
            stat.totalUploadBytes = bytesTransferred;

        } else {
            // new upload
            logInfo("uploadtype is new, init multipart upload");

            checkCanceled();

            stat.initUploadTick = System.currentTimeMillis();

            InitMultiPartUploadRequest initMultiPartUploadRequest = new InitMultiPartUploadRequest();
            configureRequest(initMultiPartUploadRequest);
            initMultiPartUploadRequest.withBucketName(bucketName).withKeyName(keyName);

            // The persistable record is created only after init, so a cancel before this point
            // returns null from cancel().
            uploadId = client.initMultiPartUpload(initMultiPartUploadRequest).getUploadId();

            logInfo("init multipart upload succ, uploadId %s", uploadId);

            notifyPersistable();
        }

        stat.uploadId = uploadId;

        // resume: skip the bytes the server already has
        if (bytesTransferred > 0) {
            try {
                // A single skip call has to cover the whole offset. A shorter skip, for example at
                // the end of the stream, ends the resume with a BS2ClientException.
                if (inputStream.skip(bytesTransferred) != bytesTransferred) {
                    throw new BS2ClientException("continue upload , unable to seek to last position");
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new BS2ClientException(e.toString(), e);
            }
        }

        stat.uploadPartsTick = System.currentTimeMillis();

        try {
            while (true) {
                // bytesTransferred only grows after a part succeeds, so at the top of each pass it
                // equals the stream offset where the current part begins.
                notifyPartStarted();

                logInfo("upload part, partSize :%d,  partNumber: %d", partSize, partNum);

                checkCanceled();

                UploadPartRequest uploadPartRequest = new UploadPartRequest();
                configureRequest(uploadPartRequest);
                uploadPartRequest.withBucketName(bucketName).withKeyName(keyName).withUploadId(uploadId)
                        .withPartNumber(partNum).withPartSize(partSize).withInput(inputStream);

                try {
                    // mark the part start so the stream can be reset
                    inputStream.mark(partSize.intValue());

                    // The request reads up to partSize bytes from the shared stream. The mark set
                    // just before allows the 400 handler to rewind to the start of this part.
                    UploadPartResult uploadPartResult = client.uploadPart(uploadPartRequest);

                    logInfo("multipart upload succ , bytesTransfered: %d", uploadPartResult.getBytesTransfered());

                    bytesTransferred += uploadPartResult.getBytesTransfered();

                    notifyPartCompleted();

                    // nothing left to read
                    if (uploadPartResult.getBytesTransfered() == 0) {
                        // The zero-byte part ends the loop before partNum is incremented. With
                        // parts 0, 1 and 2 holding data and part 3 empty, partNum stays 3, which
                        // becomes the part count.
                        break;
                    }

                    stat.totalUploadParts = partNum;
                    stat.totalUploadBytes = bytesTransferred;

                    // Fails early as soon as the stream yields more bytes than the declared size;
                    // a shorter stream is caught after the loop.
                    if (totalBytes != -1 && bytesTransferred > totalBytes) {
                        throw new BS2ClientException("input stream size not equals to size param");
                    }

                    partNum++;

                } catch (BS2ServiceException e) {
                    // A 400 reply may mean the server already stored this part or is at another
                    // part, so the server's last part is queried before deciding.
                    if (e.getStatusCode() == 400) {
                        GetLastPartRequest getLastPartRequest = new GetLastPartRequest();
                        configureRequest(getLastPartRequest);
                        getLastPartRequest.withBucketName(bucketName);
                        getLastPartRequest.withUploadId(uploadId);
                        getLastPartRequest.withKeyName(keyName);

                        GetLastPartResult getLastPartResult;
                        try {
                            // ask the server which part it has last
                            getLastPartResult = client.getLastPart(getLastPartRequest);
                            int serverPartNumber = getLastPartResult.getPartNumber();

                            logInfo("query server part number from server %d, local parat number is %d",
                                    serverPartNumber, partNum);

                            // The server is at another part: continue from its next part, with
                            // the stream moved from this part's mark to the server's size. If it
                            // agrees, this part was not stored and the error is rethrown.
                            if ((serverPartNumber + 1) != partNum) {
                                // With bytesTransferred 1048576 at part 2 and the server reporting
                                // last part 2 with size 1572864, partNum becomes 3, the stream is
                                // reset to offset 1048576 and 524288 bytes are skipped. The skip
                                // loop repeats, because skip may return fewer bytes than asked.
                                long serverSize = getLastPartResult.getCurrentSize();
                                if (serverSize < bytesTransferred) {
                                    throw new BS2ClientException("unable to seek to server part position");
                                }
                                long toSkip = serverSize - bytesTransferred;
                                partNum = serverPartNumber + 1;
                                bytesTransferred = serverSize;
                                try {
                                    inputStream.reset();
                                    while (toSkip > 0) {
                                        long skipped = inputStream.skip(toSkip);
                                        if (skipped <= 0) {
                                            throw new BS2ClientException("unable to seek to server part position");
                                        }
                                        toSkip -= skipped;
                                    }
                                } catch (IOException inputReset) {
                                    // the mark is no longer valid, e.g. "Resetting to invalid mark"
                                    logWarn("input reset error %s", inputReset.toString());
                                    // Leaves the loop with partNum and bytesTransferred already
                                    // set to the server's values, so the size checks after the
                                    // loop decide the outcome.
                                    break;
                                }
                            } else {
                                // The server's last part is just before this one, so this part was
                                // not stored and the 400 reply is passed on.
                                throw e;
                            }
                        } catch (BS2ClientException ex) {
                            // If the server cannot be asked, the upload fails.
                            throw ex;
                        }
                    } else {
                        // Service errors other than 400 end the upload without a retry here; any
                        // retries are left to the request's own retry settings.
                        throw e;
                    }
                }
            }

        } finally {
            try {
                // The stream is closed after the loop however it ended, so this callable cannot be
                // run a second time on the same stream.
                inputStream.close();
            } catch (IOException e ) {
                logger.warn("close uploadPartRequest inputStream exception %s, uploadId: %d",
                        e.toString(), uploadId);
                throw new BS2ClientException(e.toString(), e);
            }
        }

        // Covers an empty stream whose first part transferred zero bytes, and a resume that read
        // nothing more.
        if (bytesTransferred == 0) {
            throw new BS2ClientException("input stream is empty");
        }
        // The total must match a known size exactly; with an unknown size (-1) any non-zero total
        // is accepted.
        if (totalBytes != -1 && bytesTransferred != totalBytes) {
            throw new BS2ClientException("input stream size not equals to size param");
        }
        logInfo("complete multipart upload , bytesCompleted: %d", bytesTransferred);

        checkCanceled();

        stat.completeUploadTick = System.currentTimeMillis();

        CompleteMultiPartUploadRequest completeMultiPartUploadRequest = new CompleteMultiPartUploadRequest();
        configureRequest(completeMultiPartUploadRequest);
        // partNum here is the number of the first empty part, which equals the count of stored
        // parts when numbering starts at 0.
        completeMultiPartUploadRequest.withBucketName(bucketName).withKeyName(keyName).withUploadId(uploadId)
                .withPartCount(partNum);

        CompleteMultiPartUploadResult completeMultiPartUploadResult =
                client.completeMultiPartUpload(completeMultiPartUploadRequest);
        logInfo("complete multipart upload upload succ , etag %s", completeMultiPartUploadResult.getETag());

        // notifyCompleted checks for cancellation, so a cancel that arrives after the server
        // completed the upload still ends call() with InterruptedException.
        notifyCompleted();

        UploadResult uploadResult = new UploadResult();
        uploadResult.setETag(completeMultiPartUploadResult.getETag());
        uploadResult.setDownloadUrl(completeMultiPartUploadResult.getDownloadUrl());
        return uploadResult;
    }

    public void abort() {
        // Only sets the flag. The upload stops at its next checkCanceled, and a request already in
        // flight runs to its end.
        canceled = true;
    }

    /**
     * Returns the persistable record for a later resume. It is null before init or getLastPart has
     * run, and for uploads that have no file.
     */
    public PersistableUpload cancel() {
        canceled = true;
        return persistableUpload;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Raising InterruptedException sends control to the cancel branch of call(), which marks the
     * stat and reports the cancel.
     */
    public void checkCanceled() throws InterruptedException {
        if (isCanceled()) {
            throw new InterruptedException("upload is interrupted");
        }
    }

    /**
     * The state moves from Waiting to InProgress when the transfer starts, then to Completed,
     * Failed or Canceled, and is read from other threads by UploadImpl.
     */
    public Transfer.TransferState getState() {
        return state;
    }

    /**
     * Volatile, so UploadImpl's progress view on another thread sees values written by the upload
     * thread. The count can jump to the server's size on a resume or recovery.
     */
    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public long getTotalBytesToTransfer() {
        return totalBytes;
    }

    public BS2ClientException getException() {
        return exception;
    }
}
