package com.yy.mobile.config

import androidx.annotation.Keep

/**
 * 协议分析拦截配置
 */
@Keep
data class ProtocolAspectConfig(
    /** 功能开关 */
    val enable: Boolean = false,
    /** 是否开启 HTTP 协议分析 */
    val httpEnable: Boolean = false,
    /** 是否开启 Yyp协议分析 */
    val svcEnable: Boolean = false,
    /** 是否开启 PB 协议分析 */
    val pbEnable: Boolean = false,
    /** 是否开启特殊协议快捷匹配 */
    val specialEnable: Boolean = false,
    /** 特殊协议列表：需开启 specialEnable 此项 */
    val specialList: List<String>? = null,

    /**
     * Http 请求缓存时间窗口
     */
    val cacheWinMs: Long = 1000L,
    /**
     * 需要缓存响应体的 Http 请求，响应体最大值
     */
    val httpMaxCacheBodySize: Long = 1024L * 1024,
    /**
     * 最大缓存数量
     */
    val maxCacheSize: Int = 100,
    /**
     * 需要缓存响应体的 Http 请求，读取缓存的等待超时时间
     */
    val cacheWaitTimeoutMs: Long = 100,

    /**
     * HTTP 协议白名单
     */
    val httpWhiteList: List<String> = emptyList(),
    /**
     * Yyp 协议白名单
     */
    val yypWhiteList: List<String> = emptyList(),
    /**
     * PB协议白名单
     */
    val pbWhiteList: List<String> = emptyList(),

    /**
     * 是否上报重复的Http请求
     */
    val duplicateRequestReportEnable: Boolean = false,
    /**
     * 网络服务采样率
     */
    val networkServiceSamplingRate: Float = 0.1f,
)
