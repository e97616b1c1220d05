/*
 * A Serializable record of a user's noble status. Every field has a default, so it can be built
 * with no arguments.
 */
package com.yy.core.user.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class UserNobleInfo(
    var uid: Long = 0,
    var countdown: Int = 0,
    var expire: Long = 0,
    var nobleId: Int = 0,
    var nobleName: String? = "",
    var score: String? = "",
    var enterSvga: String? = "",
    var startColor: String? = "",
    var endColor: String? = "",
    var alpha: Int? = 1,
    var enterBannerText: String? = ""
) : Serializable {

    /**
     * Replaces the generated data-class toString and lists the fields in their declaration order.
     */
    override fun toString(): String {
        return "UserNobleInfo(uid=$uid, countdown=$countdown, expire=$expire, nobleId=$nobleId, " +
            "nobleName=$nobleName, score=$score, enterSvga=$enterSvga, startColor=$startColor, " +
            "EndColor=$endColor, alpha=$alpha, enterBannerText=$enterBannerText)"
    }
}
