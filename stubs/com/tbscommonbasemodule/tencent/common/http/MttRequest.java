// Stands in for the maker's common base module HTTP layer (com.tbscommonbasemodule, no registry serves it):
// one request's URL, method, headers and body, sent by a Requester over HttpURLConnection.
package com.tbscommonbasemodule.tencent.common.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class MttRequest {
    public static final byte METHOD_GET = 0;
    public static final byte METHOD_POST = 1;
    public static final byte METHOD_HEAD = 3;

    /** Answer from the HTTP cache when possible. */
    public boolean useCache;
    private String url;
    private byte method = METHOD_GET;
    private byte flags;
    private byte requestType;
    private byte[] postData;
    final Map<String, String> headers = new LinkedHashMap<>();

    public static MttRequest obtain() {
        return new MttRequest();
    }

    public static Requester createClient(int type, int flags) {
        return RequesterFactory.createRequester(type, flags);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setReferer(String referer) {
        if (referer == null) {
            headers.remove("Referer");
        } else {
            headers.put("Referer", referer);
        }
    }

    /** 0 GET, 1 POST, 3 HEAD. */
    public void setMethod(byte method) {
        this.method = method;
    }

    byte getMethod() {
        return method;
    }

    public void setRequestType(byte requestType) {
        this.requestType = requestType;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void removeHeader(String name) {
        headers.remove(name);
    }

    public void setPostData(byte[] postData) {
        this.postData = postData;
    }

    byte[] getPostData() {
        return postData;
    }
}
