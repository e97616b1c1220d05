/*
 * Declares disk-cache control. Setters take a threshold, a directory, a cache limit, a minimum
 * free space and a retention time in milliseconds. initDisk, bindContext and startMonitoring start
 * work, the last two with a Context. trimDiskCache, clearDiskCache, getDiskUsage, isDiskFull and
 * isDiskCacheEnabled act on the cache or report on it.
 */
package com.yy.mobile.disk

import android.content.Context

interface IDiskExtraCore {
    /**
     * 设置本地缓存可用存储空间的阈值
     */
    fun setDiskThreshold(threshold: Long)

    /**
     * 设置本地目录
     */
    fun setCacheDirectory(path: String?)

    /**
     * 清理普通数据
     */
    fun clearDiskCache()

    /**
     * 开始磁盘容量监控
     */
    fun startMonitoring(context: Context)

    /**
     * 是否开启磁盘缓存
     */
    fun isDiskCacheEnabled(): Boolean

    /**
     * 修剪磁盘缓存文件
     */
    fun trimDiskCache()

    /**
     * 获取磁盘占用大小
     */
    fun getDiskUsage(): Long

    fun isDiskFull(): Boolean

    fun setCacheLimit(limitMB: Long)

    /**
     * 可用剩余空间的最小值
     */
    fun setMinFreeSpace(sizeMB: Long)

    /**
     * 过期时间（毫秒）
     * @param millis 过期时间（毫秒）
     * */
    fun setRetentionTime(millis: Long)

    /**
     * 初始化
     */
    fun initDisk()

    /**
     * 绑定context
     */
    fun bindContext(context:Context)
}
