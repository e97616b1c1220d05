package com.yy.pushsvc.http;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One HTTP request of the push SDK: protocol, host, path, query parameters and (for POST) a form
 * body; each request carries its own trace id.
 */
public class PushHttpReq {

    public enum HttpProtocol {
        HTTP,
        HTTPS
    }

    public final HttpProtocol protocol;
    public final String host;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final String traceId = UUID.randomUUID().toString();
    public String content = "";

    public PushHttpReq(HttpProtocol protocol, String host, String path) {
        this.protocol = protocol;
        this.host = host;
        this.path = path;
    }

    public PushHttpReq addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "PushHttpReq{" + protocol + "://" + host + path + ", params=" + params + ", traceId=" + traceId + "}";
    }
}
