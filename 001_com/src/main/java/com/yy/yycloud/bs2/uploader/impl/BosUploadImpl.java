/*
 * Uploads a local file to BOS in fixed-size parts through the multipart API, resuming an earlier
 * upload when given its id; it can also download the object back to the local path or build a
 * presigned link. init stores the target and builds the BosClient, whose session token comes from
 * the delegate. start, stop and download then submit work to BS2Factory's shared executor and rely
 * on that client. The worker callables never call listeners directly: they post Messages to a
 * main-looper Handler, which iterates the listener sets. mUploadId is shared by init, the upload
 * callable and stop.
 */
package com.yy.yycloud.bs2.uploader.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.Protocol;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.AbortMultipartUploadRequest;
import com.baidubce.services.bos.model.BosObject;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadResponse;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadResponse;
import com.baidubce.services.bos.model.ListPartsRequest;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.PartSummary;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.yy.yycloud.bs2.BS2Consts;
import com.yy.yycloud.bs2.BS2Factory;
import com.yy.yycloud.bs2.uploader.IUploader;
import com.yy.yycloud.bs2.uploader.UploadResult;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class BosUploadImpl implements IUploader {
    private final static String TAG = "BosUploadImpl";

    private String mBucket;
    private String mFileName;
    private String mFileKey;
    /**
     * CDN host for the reported download link; when null or empty, sendComplete builds the link
     * from bucket and endpoint instead.
     */
    private String mDomain;
    private String mEndPoint;
    /**
     * Null makes the upload callable initiate a new multipart upload and store its id here; a
     * non-null id, from init or an earlier start, resumes that upload. stop does nothing without
     * it.
     */
    private String mUploadId;
    private BosClient mClient;
    private String mContentType = "application/octet-stream";
    /**
     * Part size in bytes, 1024 * 1024 = 1048576 by default; it sets both how the file is split and
     * how many bytes are skipped when resuming.
     */
    private Long mBlockSize = new Long(1024 * 1024);
    /**
     * Message.what codes posted to mHandler; each selects one listener callback in handleMessage.
     */
    private final static int START = 100001;
    private final static int PROGRESS = 100002;
    private final static int COMPLETE = 100003;
    private final static int ERROR = 100004;
    private final static int UPLOAD_ID = 100010;




    /**
     * Being sets, adding the same listener twice keeps one copy, and addEventListener reports that
     * as an error.
     */
    private final Set<IUploaderEventListener> mUploaderListenerSet = new HashSet<IUploaderEventListener>();
    private final Set<IUploaderIdListener> mUploaderIdListenerSet = new HashSet<IUploaderIdListener>();

    /**
     * Throttle for progress events: starting at 100 lets the first callback through, after which a
     * report goes out once every 100 callbacks, plus any callback where the computed byte count
     * equals the file size.
     */
    private int mOnProgressCount = 100;

    /**
     * Bound to the main looper so listener callbacks run on the main thread even though the
     * callables post from an executor thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case START:{
                    Iterator<IUploaderEventListener> iterator = mUploaderListenerSet.iterator();
                    while (iterator.hasNext()) {
                        IUploaderEventListener listener = iterator.next();
                        listener.onStart(BosUploadImpl.this);
                    }
                    break;
                }
                case PROGRESS:{
                    BosEvent event = (BosEvent) msg.obj;
                    Iterator<IUploaderEventListener> iterator = mUploaderListenerSet.iterator();
                    while (iterator.hasNext()) {
                        IUploaderEventListener listener = iterator.next();
                        listener.onProcess(BosUploadImpl.this, event.percent, event.totalSize, event.currentSize);
                    }
                    break;
                }
                case COMPLETE:{
                    BosEvent event = (BosEvent) msg.obj;
                    Iterator<IUploaderEventListener> iterator = mUploaderListenerSet.iterator();
                    while (iterator.hasNext()) {
                        IUploaderEventListener listener = iterator.next();
                        listener.onComplete(BosUploadImpl.this, event.downloadUrl);
                    }
                    break;
                }
                case ERROR:{
                    BosEvent event = (BosEvent) msg.obj;
                    Iterator<IUploaderEventListener> iterator = mUploaderListenerSet.iterator();
                    while (iterator.hasNext()) {
                        IUploaderEventListener listener = iterator.next();
                        listener.onError(BosUploadImpl.this, event.errorCode, event.errorMessage);
                    }
                    break;
                }
                case UPLOAD_ID:{
                    BosEvent event = (BosEvent) msg.obj;
                    // An upload id event with no id is dropped, so id listeners only ever receive
                    // a non-null value.
                    if(event.uploadId != null){
                        Iterator<IUploaderIdListener> iterator = mUploaderIdListenerSet.iterator();
                        while (iterator.hasNext()) {
                            IUploaderIdListener listener = iterator.next();
                            listener.onUploadId(event.uploadId);
                        }
                    }
                    break;
                }
                default:
            }
        }
    };


    /**
     * One payload type for every message kind; only the fields for that kind are filled and the
     * rest keep their defaults.
     */
    private class BosEvent{
        // for upload progress
        public float percent;
        public long currentSize;
        public long totalSize;
        // for upload complete
        public String downloadUrl;
        // for upload error
        public int errorCode;
        public String errorMessage;
        // for upload id
        public String uploadId;

    }


    @Override
    public int addEventListener(IUploaderEventListener listener) {
        // HashSet.add returns false when the listener is already present, giving error for a
        // duplicate.
        if(this.mUploaderListenerSet.add(listener)){
            return BS2Consts.RES.success;
        }else{
            return BS2Consts.RES.error;
        }
    }

    @Override
    public void addUploadIdListener(IUploaderIdListener listener) {
        this.mUploaderIdListenerSet.add(listener);
        return ;
    }

    @Override
    public void download() {
        // Fetches mFileKey from mBucket into the local path mFileName on the factory executor, so
        // init must have run first; the outcome arrives through the event listeners.
        BS2Factory.getInstance().getExecutor().submit(new BosDownloadCallable());
    }

    @Override
    public String getDownloadUrl() {
        // The upload link is only passed to onComplete and is not kept, so this accessor has
        // nothing to return.
        return "";
    }

    /**
     * Builds a separate client from the given credentials, with endpointSts in the session-token
     * slot, then presigns the object path taken from fileKey, which is expected to be a full link.
     */
    @Override
    public String getPublicUrl(String bucket,String endpoint,  String fileKey, String accessKey, String accessKeySecret, String endpointSts, int expired) {
        BosClientConfiguration config = new BosClientConfiguration();
        config.setCredentials(new DefaultBceSessionCredentials(accessKey, accessKeySecret, endpointSts));
        config.setEndpoint(endpoint);
        config.setProtocol(Protocol.HTTPS);
        BosClient client = new BosClient(config);
        String key = "";
        try {
            key = fileKey.substring(fileKey.indexOf("://") + 3);
            key = key.substring(key.indexOf('/'));
        } catch (Exception e) {
            e.printStackTrace();
            key = "";
        }
        if (!TextUtils.isEmpty(key)) {
            URL encryptUrl = client.generatePresignedUrl(bucket, key, expired);
            return encryptUrl.toString();
        }
        return "";
    }

    /**
     * The stream-based and token-only overloads configure nothing and return error; uploads need
     * the overloads that take access key, secret and endpoint.
     */
    @Override
    public int init(String bucket, String fileKey, InputStream inputs, IUploaderTokenDelegate delegate) {
        return BS2Consts.RES.error;
    }

    @Override
    public int init(String bucket, String fileKey, InputStream inputs, String contentType, IUploaderTokenDelegate delegate) {
        return BS2Consts.RES.error;
    }

    @Override
    public int init(String bucket, String fileKey, String fileName, IUploaderTokenDelegate delegate) {
        return BS2Consts.RES.error;
    }

    @Override
    public int init(String bucket, String fileKey, String fileName, String uploadId, IUploaderTokenDelegate delegate) {
        return BS2Consts.RES.error;
    }

    @Override
    public int init(String bucket, String fileKey, String fileName, String uploadId, String accessKey, String accessKeySecret, String endpoint, IUploaderTokenDelegate delegate) {
        // An empty CDN domain makes the completed upload report the bucket-and-endpoint link.
        return init(bucket, fileKey, fileName, uploadId, accessKey, accessKeySecret, endpoint, delegate, "");
    }

    @Override
    public int init(String bucket, String fileKey, String fileName, String uploadId, String accessKey, String accessKeySecret, String endpoint, IUploaderTokenDelegate delegate , String cdnDomain) {
        // Stores the target for the callables; calling init again replaces these and the client
        // that later start, stop and download use.
        mBucket = bucket;
        mFileKey = fileKey;
        mUploadId = uploadId;
        mFileName = fileName;
        mEndPoint = endpoint;
        mDomain = cdnDomain;

        BosClientConfiguration config = new BosClientConfiguration();
        Log.d(TAG, "init accessKey:" + accessKey);
        // The delegate is called synchronously on the caller's thread with an empty extraInfo, and
        // its result becomes the session token; a null delegate throws NullPointerException here.
        config.setCredentials(new DefaultBceSessionCredentials(accessKey, accessKeySecret,delegate.getToken(bucket, fileKey,"")));
        config.setEndpoint(endpoint);
        config.setUploadSegmentPart(1024);
        config.setProtocol(Protocol.HTTPS);

        Log.d(TAG, "init uploadId:" + uploadId);
        Log.d(TAG, "mFileKey:" + mFileKey);

        mClient = new BosClient(config);
        return BS2Consts.RES.success;
    }

    @Override
    public int pause() {
        return BS2Consts.RES.error;
    }

    @Override
    public int removeEventListener(IUploaderEventListener listener) {
        if(this.mUploaderListenerSet.remove(listener)){
            return BS2Consts.RES.success;
        }else{
            return BS2Consts.RES.error;
        }
    }

    @Override
    public int resume() {
        return BS2Consts.RES.error;
    }

    @Override
    public void setContentType(String contentType) {
        this.mContentType = contentType;
        return ;
    }

    @Override
    public int setUploadBlockSize(long blockSize) {
        // Zero or negative sizes are rejected; a zero size would also divide by zero when the
        // callable counts parts.
        if (blockSize <= 0){
            return BS2Consts.RES.e_param_error;
        }
        this.mBlockSize = blockSize;
        return BS2Consts.RES.success;
    }



    /**
     * Used in finally blocks, so streams already closed in the try body are passed here again;
     * close failures are only printed, never rethrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one upload on the executor thread. It gets or creates the upload id, lists parts
     * already on the server, skips their bytes in the file and sends the remaining parts in order.
     * It then completes the upload and posts COMPLETE; any exception posts ERROR instead and the
     * call returns null.
     */
    private class BosUploadCallable implements Callable<UploadResult>{
        @Override
        public UploadResult call(){
            FileInputStream fileInputStream = null;
            try{
                if(mUploadId == null){
                    InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(mBucket, mFileKey);
                    ObjectMetadata meta = new ObjectMetadata();
                    meta.setContentType(mContentType);
                    request.setObjectMetadata(meta);
                    InitiateMultipartUploadResponse initResponse = mClient.initiateMultipartUpload(request);
                    // Stored in the field so that stop can abort this upload and a later start
                    // resumes it instead of starting a new one.
                    mUploadId = initResponse.getUploadId();
                }
                Log.d(TAG, "UploadId: " + mUploadId);
                File partFile = new File(mFileName);
                // Ceiling division: a 2.5 MiB file with 1 MiB parts gives 2 whole parts plus 1 for
                // the remainder, 3 in total; an empty file gives 0 parts and goes straight to
                // completion.
                int partCount = (int) (partFile.length() / mBlockSize);
                final long fileTotalSize = partFile.length();
                if (partFile.length() % mBlockSize != 0) {
                    partCount++;
                }

                final List<PartETag> partETags = new ArrayList<PartETag>();
                fileInputStream = new FileInputStream(partFile);

                // 已存在的partCount, 需要从头读取文件
                int existPartCount = 0;
                // If the listing call fails, existPartCount stays 0 and the whole file is sent
                // again from part 1.
                try {
                    // 获取已经上传的分块、重新开始时跳过已经上传的分块
                    ListPartsRequest listPartsRequest = new ListPartsRequest(mBucket, mFileKey, mUploadId);
                    List<PartSummary> parts = mClient.listParts(listPartsRequest).getParts();
                    for (PartSummary part : parts) {
                        // Resumption continues after the highest listed part number, so every part
                        // below it is treated as already present and its listed ETag is reused in
                        // the completion list.
                        existPartCount = Math.max(existPartCount, part.getPartNumber());
                        PartETag partETag = new PartETag();
                        partETag.setPartNumber(part.getPartNumber());
                        partETag.setETag(part.getETag());
                        partETags.add(partETag);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (existPartCount != 0) {

                    // Reads and discards the bytes of already sent parts so the stream sits at the
                    // next part: 3 existing parts of 1048576 bytes read 3145728 bytes. Reading
                    // stops early at end of file, when read returns -1.
                    long position = existPartCount * mBlockSize;
                    byte bytearray[] = new byte[(int) position];
                    int count, skip;
                    skip = 0;
                    do {
                        count = fileInputStream.read(bytearray, skip, bytearray.length - skip);
                        skip = skip + count;

                    } while ((count >= 0) && (skip < position));
                }

                // The id goes out before START, and the Handler delivers them in that order, so
                // listeners can record it for a later resume before any progress arrives.
                sendUploadIdAndStart(mUploadId);

                for (int i = existPartCount; i < partCount; i++) {
                    // 计算已经成功的上传分块位置, 读取bytearray.length
                    long position = mBlockSize * i;
                    long bytearray_length = 0;
                    if(mBlockSize < partFile.length() - position){
                        bytearray_length = mBlockSize;
                    }else{
                        bytearray_length = partFile.length() - position;
                    }
                    byte bytearray[] = new byte[(int) bytearray_length];
                    int count, skip;
                    skip = 0;
                    do {
                        // read may return fewer bytes than asked, so it loops until the buffer is
                        // full or the file ends.
                        count = fileInputStream.read(bytearray, skip, bytearray.length - skip);
                        skip = skip + count;
                    } while ((count >= 0) && (skip < bytearray_length));

                    InputStream _inputStream = new ByteArrayInputStream(bytearray);
                    UploadPartRequest uploadPartRequest = new UploadPartRequest().withBucketName(mBucket)
                            .withKey(mFileKey).withUploadId(mUploadId).withInputStream(_inputStream)
                            .withPartSize(bytearray_length).withPartNumber(i + 1)
                            .withProgressCallback(new BosProgressCallback<UploadPartRequest>() {
                                @Override
                                public void onProgress(UploadPartRequest request,
                                                       long progress, long total) {

                                    // Overall progress is estimated as finished parts times block
                                    // size plus bytes of the current part; with 2 parts done and
                                    // 300000 bytes sent it reports 2097152 + 300000. Because only
                                    // the last part can be short, a callback whose sum equals
                                    // fileTotalSize is reported regardless of the counter.
                                    if (mOnProgressCount >= 100
                                            || ((partETags.size() * mBlockSize) + progress) == fileTotalSize) {

                                        sendOnProgress((partETags.size() * mBlockSize) + progress,
                                                fileTotalSize);
                                        mOnProgressCount = 0;
                                    }

                                    mOnProgressCount++;
                                }
                            });
                    PartETag partETag = mClient.uploadPart(uploadPartRequest).getPartETag();
                    // The list passed to completion holds the listed parts first, then each new
                    // part in upload order.
                    partETags.add(partETag);
                    _inputStream.close();
                }
                fileInputStream.close();

                ObjectMetadata metadata = new ObjectMetadata();
                metadata.setContentType(mContentType);

                CompleteMultipartUploadRequest completeMultipartUploadRequest =
                        new CompleteMultipartUploadRequest(mBucket, mFileKey, mUploadId,
                                partETags, metadata);
                CompleteMultipartUploadResponse completeMultipartUploadResponse =
                        mClient.completeMultipartUpload(completeMultipartUploadRequest);
                // COMPLETE is posted before the result is built; the result carries only the ETag,
                // and start does not keep the future, so listeners are how callers learn the
                // outcome.
                sendComplete();

                UploadResult result = new UploadResult();
                result.setETag(completeMultipartUploadResponse.getETag());

                return result;
            } catch (Exception e) {
                // Every failure, whether server, network or file, maps to error code -1 with the
                // exception message.
                handleException(e);
            } finally {
                closeQuietly(fileInputStream);
            }
            return null;
        }

        private void handleException(Exception e){
            Message msg = new Message();
            msg.what = ERROR;
            BosEvent event = new BosEvent();
            event.errorCode = -1;
            event.errorMessage = e.getMessage();
            msg.obj = event;
            mHandler.sendMessage(msg);
            e.printStackTrace();
        }

        private void sendOnProgress(final long progress, final long total){
            Message msg = new Message();
            msg.what = PROGRESS;
            BosEvent event = new BosEvent();
            event.totalSize = total;
            event.currentSize = progress;
            event.percent = ((float)progress) / total ;
            msg.obj = event;
            mHandler.sendMessage(msg);
        }

        private void sendComplete(){
            Message msg = new Message();
            msg.what = COMPLETE;
            BosEvent event = new BosEvent();
            // Strips one leading slash from the stored key so the link has a single slash after
            // the host; this also changes the key used by later stop or download calls.
            if(mFileKey.startsWith("/")){
                mFileKey = mFileKey.substring(1);
            }
            // Without a CDN domain the link uses the bucket as a subdomain of the endpoint.
            if (TextUtils.isEmpty(mDomain)){
                event.downloadUrl = "https://"+ mBucket +"."+mEndPoint + "/"+ mFileKey;
            } else{
                event.downloadUrl = "https://"+ mDomain + "/"+ mFileKey;
            }
            msg.obj = event;
            mHandler.sendMessage(msg);
        }

        private void sendUploadIdAndStart(final String uploadId){

            Message msg = new Message();
            msg.what = UPLOAD_ID;
            BosEvent event = new BosEvent();
            event.uploadId = uploadId;
            msg.obj = event;
            mHandler.sendMessage(msg);

            msg = new Message();
            msg.what = START;
            mHandler.sendMessage(msg);
        }

    }

    /**
     * Downloads the object to mFileName, creating its parent directory first, then posts COMPLETE
     * with the local path in place of a link; BOS service, client and I/O exceptions post ERROR.
     */
    private class BosDownloadCallable implements Callable<UploadResult>{
        @Override
        public UploadResult call(){
            InputStream objectContent = null;
            FileOutputStream fileOut = null;
            try{
                BosObject object = mClient.getObject(mBucket, mFileKey);
                ObjectMetadata objectMetadata = object.getObjectMetadata();
                objectContent = object.getObjectContent();

                File partFile = new File(mFileName.substring(0, mFileName.lastIndexOf("/")));
                if (!partFile.exists()) {
                    partFile.mkdirs();
                }
                fileOut = new FileOutputStream(mFileName);
                byte[] buf = new byte[1024];
                int rsz;
                // Copies in 1 KiB chunks until read returns -1 at end of stream.
                while ((rsz = objectContent.read(buf)) >= 0) {
                    fileOut.write(buf, 0, rsz);
                }

                Log.d(TAG, "getETag" + objectMetadata.getETag());
                Log.d(TAG, "getContentLength" + objectMetadata.getContentLength());

                objectContent.close();
                fileOut.close();

                sendComplete();

            } catch (BceServiceException e) {
                Log.d(TAG, "Error ErrorCode: " + e.getErrorCode());
                Log.d(TAG, "Error RequestId: " + e.getRequestId());
                Log.d(TAG, "Error StatusCode: " + e.getStatusCode());
                Log.d(TAG, "Error Message: " + e.getMessage());
                Log.d(TAG, "Error ErrorType: " + e.getErrorType());

                handleException(e);

            } catch (BceClientException e) {
                Log.d(TAG, "Error Message: " + e.getMessage());
                handleException(e);
            } catch (IOException e) {
                handleException(e);
            } finally {
                closeQuietly(objectContent);
                closeQuietly(fileOut);
            }
            return null;
        }


        private void handleException(Exception e){
            Message msg = new Message();
            msg.what = ERROR;
            BosEvent event = new BosEvent();
            event.errorCode = -1;
            event.errorMessage = e.getMessage();
            msg.obj = event;
            mHandler.sendMessage(msg);
            e.printStackTrace();
        }

        private void sendComplete(){
            Message msg = new Message();
            msg.what = COMPLETE;
            BosEvent event = new BosEvent();
            event.downloadUrl = mFileName;
            msg.obj = event;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public int start() {
        // init must have set the local file name first; the upload then runs asynchronously and
        // this return only means it was queued.
        if (mFileName == null){
            return BS2Consts.RES.e_param_error;
        }

        BS2Factory.getInstance().getExecutor().submit(new BosUploadCallable());

        return BS2Consts.RES.success;
    }

    @Override
    public int stop() {
        // An id exists only if init was given one or a started upload has already initiated one.
        if(this.mUploadId == null) {
            return BS2Consts.RES.error;
        }
        // With the factory's built-in single-thread pool, the abort queues behind a running upload
        // callable and runs after it ends. Failures are only printed, so success here means only
        // that the abort was queued.
        BS2Factory.getInstance().getExecutor().submit(new Callable<UploadResult>() {
            @Override
            public UploadResult call() {
                try {
                    AbortMultipartUploadRequest abortMultipartUploadRequest = new
                            AbortMultipartUploadRequest(mBucket, mFileKey, mUploadId);
                    mClient.abortMultipartUpload(abortMultipartUploadRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        return BS2Consts.RES.success;
    }
}
