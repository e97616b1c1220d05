// Stand-in for the BOS Android SDK (com.baidubce): object metadata.
package com.baidubce.services.bos.model;

public class ObjectMetadata {
    private String contentType;
    private String eTag;
    private long contentLength = -1;

    public void setContentType(String contentType) { this.contentType = contentType; }

    public String getContentType() { return contentType; }

    public String getETag() { return eTag; }

    public void setETag(String eTag) { this.eTag = eTag; }

    public long getContentLength() { return contentLength; }

    public void setContentLength(long contentLength) { this.contentLength = contentLength; }
}
