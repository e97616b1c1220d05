/*
 * Immutable holder of seven nullable strings such as openid, nickname and avatar.
 */
package com.yy.peiwan.events

import androidx.annotation.Keep

@Keep
class LgnThirdData (
        val unionid:String?,
        val gender:String?,
        val openid:String?,
        val nickname:String?,
        val third_sub_sys:String?,
        val source:String?,
        val avatar:String?
)
