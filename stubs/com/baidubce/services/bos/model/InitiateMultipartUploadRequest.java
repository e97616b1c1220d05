// Stand-in for the BOS Android SDK (com.baidubce).
package com.baidubce.services.bos.model;

public class InitiateMultipartUploadRequest {
    public final String bucketName;
    public final String key;
    private ObjectMetadata objectMetadata;

    public InitiateMultipartUploadRequest(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
    }

    public void setObjectMetadata(ObjectMetadata objectMetadata) { this.objectMetadata = objectMetadata; }

    public ObjectMetadata getObjectMetadata() { return objectMetadata; }
}
