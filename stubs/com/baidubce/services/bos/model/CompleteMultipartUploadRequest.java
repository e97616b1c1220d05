// Stand-in for the BOS Android SDK (com.baidubce).
package com.baidubce.services.bos.model;

import java.util.List;

public class CompleteMultipartUploadRequest {
    public final String bucketName;
    public final String key;
    public final String uploadId;
    public final List<PartETag> partETags;
    public final ObjectMetadata objectMetadata;

    public CompleteMultipartUploadRequest(String bucketName, String key, String uploadId,
                                          List<PartETag> partETags, ObjectMetadata objectMetadata) {
        this.bucketName = bucketName;
        this.key = key;
        this.uploadId = uploadId;
        this.partETags = partETags;
        this.objectMetadata = objectMetadata;
    }
}
