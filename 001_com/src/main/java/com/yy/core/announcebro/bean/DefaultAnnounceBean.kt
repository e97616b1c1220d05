/*
 * Turns default announcement config, a JSON array of text and duration objects, into
 * AnnounceBroBean entries flagged isDefault.
 */
package com.yy.core.announcebro.bean

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
data class DefaultAnnounceBean(
    var text: String? = null,
    var duration: Int? = null
) {
    /**
     * A missing duration falls back to 5 and missing text to an empty string, e.g. {"text":"Hi"}
     * yields one play lasting 5.
     */
    fun toAnnounceBroBean(): AnnounceBroBean {
        return AnnounceBroBean(
            broadcastId = 0,
            businessId = -1,
            broadcastType = -1,
            broadcastScen = -1,
            broadcastPlayNum = 1,
            broadcastPlayDuration = duration?:5,
            jumpType = 1,
            createDate = "",
            jumpAction = "",
            broadcastComment = BroadcastComment(null, false, null, text ?: ""),
            isDefault = true
        )
    }

    companion object {
        /**
         * The anonymous TypeToken subclass keeps the List element type that erasure would
         * otherwise drop.
         */
        fun parseConfigData(jsonStr: String): List<DefaultAnnounceBean> {
            return Gson().fromJson<List<DefaultAnnounceBean>>(
                jsonStr,
                object : TypeToken<List<DefaultAnnounceBean>?>() {}.type
            )
        }
    }
}
