// Stand-in for the BOS Android SDK (com.baidubce).
package com.baidubce.services.bos.model;

public class CompleteMultipartUploadResponse {
    private final String eTag;

    public CompleteMultipartUploadResponse(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() { return eTag; }
}
