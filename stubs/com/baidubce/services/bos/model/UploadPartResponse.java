// Stand-in for the BOS Android SDK (com.baidubce).
package com.baidubce.services.bos.model;

public class UploadPartResponse {
    private final PartETag partETag;

    public UploadPartResponse(PartETag partETag) {
        this.partETag = partETag;
    }

    public PartETag getPartETag() { return partETag; }
}
