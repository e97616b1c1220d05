package com.yy.pushsvc.http;

/**
 * Result of a push HTTP request; statusCode -1 when the request itself failed.
 */
public class PushHttpResp {
    public final int statusCode;
    public final boolean isSuccess;
    public final String result;

    public PushHttpResp(int statusCode, boolean isSuccess, String result) {
        this.statusCode = statusCode;
        this.isSuccess = isSuccess;
        this.result = result;
    }

    @Override
    public String toString() {
        return "PushHttpResp{statusCode=" + statusCode + ", isSuccess=" + isSuccess + ", result=" + result + "}";
    }
}
