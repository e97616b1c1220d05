// Stands in for the X5 web-view core API (com.tencent.smtt, the renderer the host loads; not served by any registry).
package com.tencent.smtt.export.external.interfaces;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    void onDownloadStart(String url, String userAgent, byte[] postData, String contentDisposition, String mimeType,
                         String referer, long contentLength, String detectPageUrl, String detectTitle);

    void onDownloadVideo(String url, long size, int duration);
}
