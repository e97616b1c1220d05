/*
 * Like AdConfigEntity plus a feature description; the text fields are nullable, id and location
 * default to 0.
 */
package com.yy.core.home

import androidx.annotation.Keep

@Keep
data class ConfigEntity(
    /** 功能特点*/
    var functionCharacteristic: String?,
    /**跳转H5链接*/
    var functionLink: String?,
    /**功能标题*/
    var functionName: String?,
    /**金刚位网络图片*/
    var functionPic: String?,
    var id: Int = 0,
    var location: Int = 0,
)
