package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.transfer.model.UploadResult;
import com.yy.yycloud.bs2.utility.Logger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

class UploadImpl implements Upload {
    private static  Logger logger = Logger.getLogger(UploadImpl.class);
    private Future<UploadResult> future;
    private UploadCallable uploadCallable;

    public UploadImpl(Future<UploadResult> future, UploadCallable uploadCallable) {
        this.future = future;
        this.uploadCallable = uploadCallable;
    }

    /**
     * wait for the upload to finish and return the result
     * @return
     *      result
     * @throws BS2ClientException
     *      any client exception happens
     * @throws BS2ServiceException
     *      any service exception happens
     * @throws InterruptedException
     *      wait or upload is interrupted
     */
    @Override
    public UploadResult waitForUploadResult() throws BS2ServiceException, BS2ClientException, InterruptedException {
        // The cause is unwrapped from the ExecutionException: client exceptions and interrupts are
        // rethrown as they are, and anything else is wrapped. An interrupt of the waiting thread
        // itself comes straight from get().
        try {
            return future.get();
        } catch (ExecutionException ee) {
            logger.warn("get future result exception , ee:%s ", ee.toString());
            ee.printStackTrace();
            Throwable e = ee.getCause();
            if (e instanceof BS2ClientException) {
                throw (BS2ClientException) e;
            } else if (e instanceof InterruptedException) {
                throw (InterruptedException) e;
            } else {
                throw new BS2ClientException(e.toString(),e);
            }
        }
    }

    /**
     * abort the current upload. the underlying call will raise InterruptedException
     */
    @Override
    public void abort() {
        // Only flags the callable and leaves the future untouched; the worker stops at its next
        // cancel check.
        uploadCallable.abort();
    }

    /**
     * returns true when the upload is completed, canceled or failed.
     */
    @Override
    public boolean isDone() {
        // True once call() has returned or thrown, whether it completed, failed or was canceled.
        return future.isDone();
    }

    /**
     * return the latest upload state
     */
    @Override
    public Transfer.TransferState getState() {
        return uploadCallable.getState();
    }

    /**
     * return the latest upload progress
     */
    @Override
    public TransferProgress getProgress() {
        return new TransferProgress() {
            @Override
            public long getBytesTransferred() {
                return uploadCallable.getBytesTransferred();
            }

            @Override
            public long getTotalBytesToTransfer() {
                return uploadCallable.getTotalBytesToTransfer();
            }

            @Override
            public double getPercentTransferred() {
                long transferred = getBytesTransferred();
                long total = getTotalBytesToTransfer();

                // -1 means the size is unknown, so no fraction can be given.
                if (total == -1) {
                    return -1;
                }
                if (total == 0) {
                    return 0;
                }

                // A fraction, not a percentage: 262144 of 1048576 bytes gives 0.25.
                return (double)transferred / (double)total;
            }
        };
    }

    /**
     * return the current exception
     */
    @Override
    public BS2ClientException getException() {
        return uploadCallable.getException();
    }

    /**
     * 取消上传
     * cancel current upload and return a PersistableUpload object or return null
     * @return
     *      if the upload can be resumed later, return PersistableUpload
     *      null otherwise.
     */
    @Override
    public PersistableUpload cancel() {
        // Does not cancel the future; the worker stops at its next cancel check.
        return uploadCallable.cancel();
    }
}
