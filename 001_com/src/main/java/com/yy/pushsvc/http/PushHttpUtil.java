package com.yy.pushsvc.http;

/**
 * HTTP entry of the push SDK, carried out by PushOkHttp.
 */
public final class PushHttpUtil {

    private PushHttpUtil() {
    }

    public static PushHttpResp getUseSystem(boolean httpDns, PushHttpReq req) {
        return PushOkHttp.getUseSystem(httpDns, req);
    }

    public static PushHttpResp post(boolean httpDns, PushHttpReq req) {
        return PushOkHttp.postUseSystem(httpDns, req);
    }
}
