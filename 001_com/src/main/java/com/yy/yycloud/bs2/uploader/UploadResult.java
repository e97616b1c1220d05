/*
 * Value holder for one upload's outcome; the upload callable fills in only the ETag from the
 * completion response.
 */
package com.yy.yycloud.bs2.uploader;

public class UploadResult {
    private String downloadUrl;
    private String eTag;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getETag() {
        return eTag;
    }

    public void setDownloadUrl(String url) {
        this.downloadUrl = url;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }
}
