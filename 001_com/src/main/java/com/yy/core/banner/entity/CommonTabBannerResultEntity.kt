package com.yy.core.banner.entity

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.yy.core.room.protocol.BaseEntity

/**
 * The banner list reply of IBannerHttpApi.getBanners.
 */
@Keep
class CommonTabBannerResultEntity : BaseEntity() {
    var data: JsonElement? = null
}
