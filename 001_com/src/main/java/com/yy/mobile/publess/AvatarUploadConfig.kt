/*
 * Holds the avatar upload settings from the avatar_upload_config property for bss code dreamer,
 * which decide whether and how an uploaded avatar is compressed. The defaults are compression on,
 * a longest side of 1080, quality 1f, a size threshold of 2 * 1024 * 1024 = 2,097,152 bytes, and
 * null pixel and compress formats. toString puts all six values into one string.
 */
package com.yy.mobile.publess

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 *@description 头像上传配置
 */
@BssConfig(bssCode = "dreamer", name = "avatar_upload_config")
class AvatarUploadConfig {

    //是否需要压缩
    @BssValue(property = "avatar_upload_config", key = "isAvatarEnable")
    var isAvatarEnable: Boolean = true

    //压缩规则宽和高的最大宽度
    @BssValue(property = "avatar_upload_config", key = "avatarMaxWidthHeight")
    var avatarMaxWidthHeight: Int = 1080

    //压缩质量
    @BssValue(property = "avatar_upload_config", key = "avatarCompressQuality")
    var avatarCompressQuality: Float = 1f

    //超过指定大小就做压缩
    @BssValue(property = "avatar_upload_config", key = "avatarMaxSize")
    var avatarMaxSize: Long = 2 * 1024 * 1024

    //像素格式
    @BssValue(property = "avatar_upload_config", key = "avatarPixelFormat")
    var avatarPixelFormat: String? = null

    //压缩格式
    @BssValue(property = "avatar_upload_config", key = "avatarCompressFormat")
    var avatarCompressFormat: String? = null


    override fun toString(): String {
        return "(isAvatarEnable=$isAvatarEnable, avatarMaxWidthHeight=$avatarMaxWidthHeight，avatarCompressQuality=$avatarCompressQuality，avatarMaxSize=$avatarMaxSize" +
                "avatarPixelFormat=$avatarPixelFormat" +
                "avatarCompressFormat=${avatarCompressFormat})"
    }


}
