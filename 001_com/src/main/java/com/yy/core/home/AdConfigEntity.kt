/*
 * Holds one home entry's link, title and picture; id and location default to 0.
 */
package com.yy.core.home

import androidx.annotation.Keep

@Keep
data class AdConfigEntity(
    /** 跳转H5链接*/
    var functionLink: String?,
    /**功能标题*/
    var functionName: String?,
    /** 金刚位网络图片*/
    var functionPic: String?,
    var id: Int = 0,
    var location: Int = 0,
)
