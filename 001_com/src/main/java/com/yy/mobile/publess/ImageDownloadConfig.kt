/*
 * Holds image download settings with defaults of enabled, delay 30 and queue size 20;
 * parallelCount and heightLevel are marked deprecated but toString still prints them.
 */
package com.yy.mobile.publess

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class ImageDownloadConfig(
    var enable: Boolean = true,
    var delay: Int = 30,
    @Deprecated(message = "Android未使用")
    var parallelCount: Int = 2,
    @Deprecated(message = "Android未使用")
    var heightLevel: Boolean = false,
    //图片缓存队列的大小
    var queueCount: Int = 20
) {
    override fun toString(): String {
        return "ImageDownLoadConfig(enable=$enable, delay=$delay, parallelCount=$parallelCount" +
                ", heightLevel=$heightLevel, queueCount=$queueCount)"
    }
}
