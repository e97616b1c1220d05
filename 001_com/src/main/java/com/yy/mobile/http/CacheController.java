package com.yy.mobile.http;

/**
 * 缓存策略
 */
public interface CacheController {

    /**
     * 应用缓存策略。
     * @param request 请求
     * @param entry 响应头和响应内容
     */
    Cache.Entry applyPolicy(Request request, Cache.Entry entry);
}
