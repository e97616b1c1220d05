package com.yy.core.home.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One recommended live room of a home tab.
 */
@Keep
@Parcelize
data class RecommendItem(
    val sid: Long = 0,
    val ssid: Long = 0,
    // 主播uid
    val uid: Long = 0,
    // 推荐来源业务
    val business: Int? = null,
    val templateId: Long? = null,
    val gameType: Int? = null
) : Parcelable {

    /**
     * Identifies the item for exposure tracking, e.g. "1_2_3" for sid 1, ssid 2, uid 3.
     */
    val identifyId: String
        get() = "${sid}_${ssid}_$uid"
}
