package com.yy.mobile.http.form.content;

/**
 * multiPart中每个Entity描述
 */
public interface ContentDescriptor {
    /**
     * 类型
     */
    String getMimeType();
    /**
     * 媒体类型
     */
    String getMediaType();
    /**
     * 子类型
     */
    String getSubType();
    /**
     * 字符参数
     */
    String getCharset();
    /**
     * 编码格式
     */
    String getTransferEncoding();
    /**
     * entity长度
     */
    long getContentLength();
}
