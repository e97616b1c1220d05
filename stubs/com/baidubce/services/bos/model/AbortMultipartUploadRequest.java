// Stand-in for the BOS Android SDK (com.baidubce).
package com.baidubce.services.bos.model;

public class AbortMultipartUploadRequest {
    public final String bucketName;
    public final String key;
    public final String uploadId;

    public AbortMultipartUploadRequest(String bucketName, String key, String uploadId) {
        this.bucketName = bucketName;
        this.key = key;
        this.uploadId = uploadId;
    }
}
