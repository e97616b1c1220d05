/*
 * Holds one HTTP result: status code, raw body bytes, a header map and a not-modified flag. The
 * shorter constructors assume status 200 and not-modified false.
 */
package com.yy.mobile.http;

import java.util.Collections;
import java.util.Map;

/**
 * 封装从服务器端或者缓存中获取的数据。
 *
 */
public class ResponseData {

    /** The HTTP status code. */
    public final int statusCode;

    /**
     * The only non-final field, so the body can be swapped after construction and may be null.
     */
    public byte[] data;

    /** Response headers. */
    public final Map<String, String> headers;

    public final boolean notModified;

    public ResponseData(int statusCode, byte[] data, Map<String, String> headers,
                    boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }

    public ResponseData(byte[] data) {
        // Collections.emptyMap is immutable, so headers built this way can't be added to.
        this(200, data, Collections.<String, String> emptyMap(), false);
    }

    public ResponseData(byte[] data, Map<String, String> headers) {
        this(200, data, headers, false);
    }

    @Override
    public String toString() {
        return "ResponseData{" +
                "statusCode=" + statusCode +
                ", headers=" + headers +
                ", notModified=" + notModified +
                ", dataSize=" + (data == null ? "null" : data.length) +
                '}';
    }
}
