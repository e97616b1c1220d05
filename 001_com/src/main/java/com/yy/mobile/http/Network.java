package com.yy.mobile.http;

/**
 * 网络请求接口。
 *
 */
public interface Network {
    /**
     * 执行指定请求。
     *
     * @param request 要执行的请求
     * @return 对应的响应数据
     */
    ResponseData performRequest(Request<?> request) throws RequestError;

    /**
     * 关闭所有Network或者请求。
     */
    void shutdown();
}
