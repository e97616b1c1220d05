package com.yy.mobile.http;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;

/**
 * Data and headers returned from a network request.
 */
public class NetworkResponse {

    /**
     * Creates a new network response.
     * @param statusCode        the HTTP status code
     * @param data              Response body
     * @param headers           Headers returned with this response
     * @param notModified       True if the data was not modified
     */
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
                           boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }

    /**
     * Assumes HTTP 200 and a modified body. The empty headers map is immutable, so callers must
     * not add to it.
     */
    public NetworkResponse(byte[] data) {
        this(HttpURLConnection.HTTP_OK, data, Collections.<String, String>emptyMap(), false);
    }

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        // Also assumes 200 and notModified false. The headers map is kept as passed, not copied.
        this(HttpURLConnection.HTTP_OK, data, headers, false);
    }

    /** The HTTP status code. */
    public final int statusCode;

    /** Raw data from this response. */
    public byte[] data;

    /** Response headers. */
    public final Map<String, String> headers;

    /** True if the data was not modified. */
    public final boolean notModified;


    @Override
    public String toString() {
        // Prints only the body length, never the bytes. A null body shows as "null".
        return "ResponseData{" +
                "statusCode=" + statusCode +
                ", headers=" + headers +
                ", notModified=" + notModified +
                ", dataSize=" + (data == null ? "null" : data.length) +
                '}';
    }
}
