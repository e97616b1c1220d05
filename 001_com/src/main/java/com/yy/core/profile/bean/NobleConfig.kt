/*
 * Holds nullable, mutable display settings for one noble rank: icons, a mount, a banner with its
 * size config, and a dynamic icon address.
 */
package com.yy.core.profile.bean

import androidx.annotation.Keep

@Keep
data class NobleConfig(

        var iconUrl: String?,

        var mountUrl: String?,

        var nobleId: Int?,

        var nobleName: String?,

        //Big icon
        var iconBigUrl: String?,

        var bannerUrl: String?,

        //Banner size
        var bannerUrlSize: NobleBannerSizeConfig?,

        //Dynamic ICONURL
        var dynamicIconURL: String?) {

    /**
     * Lists all eight properties in declaration order, and null values print as null.
     */
    override fun toString(): String {
        return "NobleConfig(iconUrl=$iconUrl, mountUrl=$mountUrl, nobleId=$nobleId, nobleName=$nobleName, iconBigUrl=$iconBigUrl, bannerUrl=$bannerUrl, bannerUrlSize=$bannerUrlSize, dynamicIconURL=$dynamicIconURL)"
    }
}
