// Stand-in for the BOS Android SDK (com.baidubce): one part of a multipart upload.
package com.baidubce.services.bos.model;

import com.baidubce.services.bos.callback.BosProgressCallback;

import java.io.InputStream;

public class UploadPartRequest {
    private String bucketName;
    private String key;
    private String uploadId;
    private InputStream inputStream;
    private long partSize;
    private int partNumber;
    private BosProgressCallback<UploadPartRequest> progressCallback;

    public UploadPartRequest withBucketName(String bucketName) { this.bucketName = bucketName; return this; }

    public UploadPartRequest withKey(String key) { this.key = key; return this; }

    public UploadPartRequest withUploadId(String uploadId) { this.uploadId = uploadId; return this; }

    public UploadPartRequest withInputStream(InputStream inputStream) { this.inputStream = inputStream; return this; }

    public UploadPartRequest withPartSize(long partSize) { this.partSize = partSize; return this; }

    public UploadPartRequest withPartNumber(int partNumber) { this.partNumber = partNumber; return this; }

    public UploadPartRequest withProgressCallback(BosProgressCallback<UploadPartRequest> callback) {
        this.progressCallback = callback;
        return this;
    }

    public String getBucketName() { return bucketName; }

    public String getKey() { return key; }

    public String getUploadId() { return uploadId; }

    public InputStream getInputStream() { return inputStream; }

    public long getPartSize() { return partSize; }

    public int getPartNumber() { return partNumber; }

    public BosProgressCallback<UploadPartRequest> getProgressCallback() { return progressCallback; }
}
