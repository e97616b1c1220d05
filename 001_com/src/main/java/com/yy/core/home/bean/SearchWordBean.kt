package com.yy.core.home.bean

import androidx.annotation.Keep

@Keep
data class SearchWordBean(
    val link: String?,/*跳转链接*/
    val type: Long?,/*热搜词类型*/
    val weight: Long?,/*排序权重*/
    val word: String?,/*热搜词描述*/
    val icon: String?,/*图标资源链接*/
)
