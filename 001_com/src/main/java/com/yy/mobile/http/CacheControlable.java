package com.yy.mobile.http;

/**
 * 缓存策略控制
 *
 */
public interface CacheControlable {

    /**
     * 设置缓存策略
     */
    void setCacheController(CacheController cacheController);

    /**
     * 获取缓存策略
     */
    CacheController getCacheController();
}
