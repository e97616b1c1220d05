/*
 * Uploads one input stream to a bucket and key through a transfer manager, and reports its
 * progress and outcome to registered listeners on the Android main thread. The class also supplies
 * session credentials to its own manager, passing each token request to the delegate given to
 * init. The manager's progress events arrive at a UiProgressListener. On completion, that listener
 * first fetches the download URL, then posts the event to a main-looper Handler. The Handler tells
 * every listener the current progress and then starts, completions or failures. Call init before
 * start or resume, because both post through the Handler it creates. Pause or stop keeps a saved
 * state, which resume uses to continue the transfer.
 */
package com.yy.yycloud.bs2.uploader.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2Consts;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.auth.BS2SessionCredentials;
import com.yy.yycloud.bs2.dns.SmartDnsResolver;
import com.yy.yycloud.bs2.event.ProgressEvent;
import com.yy.yycloud.bs2.event.ProgressEventType;
import com.yy.yycloud.bs2.event.UiProgressListener;
import com.yy.yycloud.bs2.model.PutObjectRequest;
import com.yy.yycloud.bs2.model.ResumeUploadRequest;
import com.yy.yycloud.bs2.transfer.PersistableTransfer;
import com.yy.yycloud.bs2.transfer.PersistableUpload;
import com.yy.yycloud.bs2.transfer.TransferManager;
import com.yy.yycloud.bs2.transfer.TransferProgress;
import com.yy.yycloud.bs2.transfer.Upload;
import com.yy.yycloud.bs2.transfer.model.UploadResult;
import com.yy.yycloud.bs2.uploader.IUploader;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class UploaderImpl implements BS2SessionCredentials, IUploader{
    /**
     * The transfer currently held. While it is non-null, start does nothing, and stop and pause
     * have something to cancel.
     */
    private Upload upload;
    private String bucketName;
    private String keyName;
    private Set<IUploaderEventListener> listeners;
    /**
     * Defaults to 1*1024*1024 = 1048576 bytes. It is read only when start builds a request.
     */
    private long blockSize;
    private String downloadUrl;
    private Handler handler;
    private String contentType;
    private IUploaderTokenDelegate tokenDelegate;
    private static final String TAG = "UploaderImpl";
    private TransferManager transferManager;
    private InputStream inputStream;
    /**
     * State returned by the last cancel. Resume requires it, and resume or a completion clears it.
     */
    private PersistableUpload persistableUpload;

    public UploaderImpl(){
        this.listeners = new HashSet<IUploaderEventListener>();
        this.blockSize = 1*1024*1024;
        // Passing this as the credentials source means the manager's token requests come back to
        // getSessionToken below.
        transferManager = new TransferManager(this, new SmartDnsResolver());
    }

    @Override
    public int init(String bucket,String objectId, InputStream inputstream, IUploaderTokenDelegate delegate){
        // A null argument returns e_param_error before any field changes, so a failed init leaves
        // the previous setup intact.
        if(bucket == null || objectId == null || inputstream == null || delegate == null){
            return BS2Consts.RES.e_param_error;
        }
        this.bucketName = bucket;
        this.keyName = objectId;
        this.inputStream = inputstream;

        // Uses the same lock that getSessionToken takes to read the delegate.
        synchronized (this) {
            this.tokenDelegate = delegate;
        }


        // Listener callbacks run on the UI thread whatever thread the manager reports from. Each
        // init replaces the Handler.
        handler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg){
                ProgressEvent event = (ProgressEvent)msg.obj;
                for(IUploaderEventListener listener: listeners){
                    // 先进行进度处理，包括进度处理+数值刷新
                    if (upload != null) {
                         TransferProgress progress = upload.getProgress();
                         // Progress is read live from the transfer, not from the event, and its
                         // percentage is narrowed to float.
                         listener.onProcess(UploaderImpl.this, (float) progress.getPercentTransferred(), progress.getTotalBytesToTransfer(), progress.getBytesTransferred());
                    }

                    // Event types other than these three only produce the progress callback above.
                    switch (event.getEventType()){
                        case TRANSFER_STARTED_EVENT:{
                            listener.onStart(UploaderImpl.this);
                            break;
                        }

                        case TRANSFER_COMPLETED_EVENT:{
                            listener.onComplete(UploaderImpl.this, downloadUrl);
                            break;
                        }
                        case TRANSFER_FAILED_EVENT:{
                            listener.onError(UploaderImpl.this, BS2Consts.RES.e_upload_error);
                            break;
                        }

                        default:
                            break;
                    }
                }
                // Once every listener has had the completion, clearing upload lets the next start
                // begin a new transfer instead of returning early; clearing persistableUpload makes
                // resume refuse.
                if (event.getEventType() == ProgressEventType.TRANSFER_COMPLETED_EVENT) {
                    upload = null;
                    persistableUpload = null;
                }
            }

        };
        return BS2Consts.RES.success;
    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public int start() {
        // After pause or stop, the cancelled transfer is still held, so start also returns here.
        // Resume is the way to continue.
        if (upload != null) {
            return BS2Consts.RES.success;
        }
        // No size is set: the stream's length is not known here, so the manager uploads it as of
        // unknown length and reads it to its end.
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.withBucketName(bucketName)
                        .withKeyName(keyName)
                        .withInput(inputStream)
                        .withBlockSize(blockSize)
                        .withProgressListener(new UiProgressListener() {
            @Override
            public void HandleProgressChanged(ProgressEvent progressEvent) {
                if (ProgressEventType.TRANSFER_COMPLETED_EVENT == progressEvent.getEventType()) {
                    // 上传完成，下载URL获取
                    if (upload != null) {
                        try {
                            // This blocks the reporting thread until the result is ready. Storing
                            // downloadUrl before the message is posted means the main thread's
                            // onComplete receives it.
                            UploadResult result = upload.waitForUploadResult();
                            downloadUrl = result.getDownloadUrl();
                        } catch (InterruptedException ignore) {
                            // onError runs directly on this thread, not through the Handler, and
                            // the completion event is still posted below.
                            for(IUploaderEventListener listener : listeners){
                                listener.onError(UploaderImpl.this, BS2Consts.RES.e_upload_error);
                            }
                        }
                    }
                }
                // 使用Android获得主线程的handle 通过handler更新UI
                Message msg = handler.obtainMessage();
                msg.obj = progressEvent;
                msg.sendToTarget();
            }

            @Override
            public void HandlePersistableTransfer(PersistableTransfer persistableTransfer) {

            }
        });
        // The content type is copied into the request here, so setting it after start does not
        // affect that transfer.
        if (contentType != null) {
            putObjectRequest.setContentType(contentType);
        }
        // Upload is assigned only once the manager accepts the request. A rejected request throws
        // and leaves it null, so start can be called again.
        upload = transferManager.upload(putObjectRequest);
        return BS2Consts.RES.success;
    }

    @Override
    public int stop() {
        int ret;

        if(upload == null){
            Log.e(TAG, "unable to stop,need to start upload first");
            return BS2Consts.RES.e_param_error;
        }

        // A null result from cancel returns error and leaves nothing for resume.
        persistableUpload = upload.cancel();

        if (persistableUpload == null) {
            ret = BS2Consts.RES.error;
        } else {
            ret = BS2Consts.RES.success;
        }
        return ret;
    }

    @Override
    public int pause() {
        int ret;

        if(upload == null){
            Log.e(TAG, "unable to pause, need to start upload first");
            return BS2Consts.RES.e_param_error;
        }
        // Same steps as stop. The two differ only in their log text.
        persistableUpload = upload.cancel();
        if (persistableUpload == null) {
            ret = BS2Consts.RES.error;
        } else {
            ret = BS2Consts.RES.success;
        }
        return ret;
    }

    @Override
    public int resume() {
        // Succeeds only after a pause or stop whose cancel returned state, and only once per
        // cancel.
        if (persistableUpload == null) {
            Log.e(TAG, "unable to resume,need to start upload from a file and cancel");
            return BS2Consts.RES.e_param_error;
        }

        ResumeUploadRequest resumeUploadRequest = new ResumeUploadRequest();
        resumeUploadRequest.withPersistableUpload(persistableUpload).withProgressListener(new UiProgressListener() {
            @Override
            public void HandleProgressChanged(ProgressEvent progressEvent) {
                // As on start, the download URL is fetched before the completion event is posted.
                if (ProgressEventType.TRANSFER_COMPLETED_EVENT == progressEvent.getEventType() && upload != null) {
                    try {
                        downloadUrl = upload.waitForUploadResult().getDownloadUrl();
                    } catch (InterruptedException ignore) {
                        for(IUploaderEventListener listener : listeners){
                            listener.onError(UploaderImpl.this, BS2Consts.RES.e_upload_error);
                        }
                    }
                }
                Message msg = handler.obtainMessage();
                msg.obj = progressEvent;
                msg.sendToTarget();
            }

            @Override
            public void HandlePersistableTransfer(PersistableTransfer persistableTransfer) {

            }
        });

        if (contentType != null) {
            resumeUploadRequest.setContentType(contentType);
        }

        Upload resumeUpload = transferManager.resumeUpload(resumeUploadRequest);

        // Later progress, pause and stop now act on the resumed transfer. Clearing the saved state
        // makes a second resume refuse until the next cancel.
        upload = resumeUpload;
        persistableUpload = null;

        return BS2Consts.RES.success;
    }

    @Override
    public synchronized String getDownloadUrl() {
        return this.downloadUrl;
    }

    @Override
    public int addEventListener(IUploaderEventListener listener) {
        // The HashSet rejects a listener that is already registered, and that case returns error.
        if(listeners.add(listener))
        {
            return BS2Consts.RES.success;
        }
        return BS2Consts.RES.error;
    }

    @Override
    public int removeEventListener(IUploaderEventListener listener) {
        // Returns error when the listener was not registered.
        if(listeners.remove(listener)){
            return BS2Consts.RES.success;
        }
        return BS2Consts.RES.error;
    }

    @Override
    public int setUploadBlockSize(long blockSize) {
        // Zero or a negative size is rejected, and the previous size is kept.
        if(blockSize <= 0){
            return BS2Consts.RES.e_param_error;
        }
        this.blockSize = blockSize;
        return 0;
    }

    @Override
    public String getSessionToken(String method, String fileId, String bucket) throws BS2ServiceException, BS2ClientException {
        // Returns null while no delegate is set, which happens only before a successful init.
        synchronized (this) {
            if (tokenDelegate != null) {
                return tokenDelegate.getToken(method, fileId, bucket);
            } else {
                return null;
            }
        }
    }

    @Override
    public String getSessionToken(String method, String fileId, String bucket, int flags) throws BS2ServiceException, BS2ClientException {
        synchronized (this) {
            if (tokenDelegate != null) {
                return tokenDelegate.getToken(method, fileId, bucket);
            } else {
                return null;
            }
        }
    }
}
