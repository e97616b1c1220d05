// Stands in for the maker's common base module HTTP layer (com.tbscommonbasemodule, no registry serves it):
// status, headers and body of an answered request.
package com.tbscommonbasemodule.tencent.common.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse {
    public static class ContentType {
        private final String type;
        private final String subType;

        ContentType(String value) {
            String mime = value == null ? "" : value.split(";")[0].trim();
            int slash = mime.indexOf('/');
            type = slash < 0 ? mime : mime.substring(0, slash);
            subType = slash < 0 ? "" : mime.substring(slash + 1);
        }

        public String getType() {
            return type;
        }

        public String getSubType() {
            return subType;
        }
    }

    private final HttpURLConnection connection;

    HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** null when the server sent no status line. */
    public Integer getStatusCode() {
        try {
            int code = connection.getResponseCode();
            return code < 0 ? null : code;
        } catch (IOException e) {
            return null;
        }
    }

    public long getContentLength() {
        String value = connection.getHeaderField("Content-Length");
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getLocation() {
        return connection.getHeaderField("Location");
    }

    public ContentType getContentType() {
        return new ContentType(connection.getHeaderField("Content-Type"));
    }

    public String getContentDisposition() {
        return connection.getHeaderField("Content-Disposition");
    }

    public String getEtag() {
        return connection.getHeaderField("ETag");
    }

    public String getContentRange() {
        return connection.getHeaderField("Content-Range");
    }

    /** Retry-After in milliseconds; 0 when absent or not a number of seconds. */
    public long getRetryAfter() {
        String value = connection.getHeaderField("Retry-After");
        try {
            return value == null ? 0 : Long.parseLong(value.trim()) * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private InputStream body() throws IOException {
        Integer code = getStatusCode();
        return code != null && code >= 400 ? connection.getErrorStream() : connection.getInputStream();
    }

    /** null when there is no body to read. */
    public ResponseBody getBody() {
        try {
            InputStream in = body();
            return in == null ? null : new ResponseBody(in);
        } catch (IOException e) {
            return null;
        }
    }

    public ResponseStream getInputStream() {
        try {
            InputStream in = body();
            return in == null ? null : new ResponseStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
