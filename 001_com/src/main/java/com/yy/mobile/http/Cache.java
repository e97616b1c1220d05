package com.yy.mobile.http;

import java.util.Collections;
import java.util.Map;

/**
 * 缓存
 *
 */
public interface Cache {

    /**
     * 从缓存中得到一个文件.
     *
     * @param key 保存条目的key
     * @return {@link com.yy.mobile.http.Cache.Entry} 如果key中未找到, 则为null
     */
    Entry get(String key);

    /**
     * 在缓存中写进一个文件.
     *
     * @param key   文件key
     * @param entry 文件数据
     */
    void put(String key, Entry entry);

    /**
     * 初始化缓存数据
     */
    void initialize();

    /**
     * 使得缓存不可用，如果fullExpire=true，则整个文件会被过期。
     *
     * @param key        需要过期的文件key
     * @param fullExpire 是否是同期过期整个文件
     */
    void invalidate(String key, boolean fullExpire);

    /**
     * 移除缓存中的文件.
     *
     * @param key 需要移除的key
     */
    void remove(String key);

    /**
     * 清空缓存 .
     */
    void clear();

    /**
     * 减小缓存控件
     */
    void trim();

    /**
     * ttl and softTtl are absolute wall-clock times in milliseconds, compared against
     * System.currentTimeMillis().
     */
    public static class Entry {
        public Entry() {
        }

        /**
         * 文件的实体信息
         */
        public byte[] data;

        /** Http 返回头信息 */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /** 用于对比过期的ETag. */
        public String etag;

        /** 文件在服务器上的的创建时间 (毫秒). */
        public long serverDate;

        /**
         * 此文件失效的系统时间。 (毫秒)
         */
        public long ttl;

        /**
         * 此文件需要刷新的系统时间。 (毫秒)
         */
        public long softTtl;

        /**
         * 是否缓存条目过期
         *
         * @return True 表示已过期
         */
        public boolean isExpired() {
            // The check is strict, so an entry whose ttl equals the current time is not yet
            // expired.
            return this.ttl < System.currentTimeMillis();
        }

        /**
         * 是否此缓存条目需要刷新.
         *
         * @return True 表示需要刷新
         */
        public boolean isRefreshNeeded() {
            // softTtl is checked independently of ttl, so an entry can need a refresh without
            // being expired.
            return this.softTtl < System.currentTimeMillis();
        }

        /** {@inheritDoc} */
        @Override
        public String toString() {
            return "Entry{" +
                    "data length=" + (null == data ? 0 : data.length) +
                    ", etag='" + etag + '\'' +
                    ", serverDate=" + serverDate +
                    ", ttl=" + ttl +
                    ", softTtl=" + softTtl +
                    ", responseHeaders=" + responseHeaders +
                    '}';
        }
    }
}
