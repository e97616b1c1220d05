/*
 * Holds community settings, each bound by BssValue to a same-named key inside the community_config
 * property under BssConfig dreamer.
 */
package com.yy.mobile.publess

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(bssCode = "dreamer", name = "community_config")
class SquareCommunityConfig {

    /**
     * Every field starts null, so null means no value was set; readers must choose their own
     * fallback.
     */
    @BssValue(key = "isCommunityEnable", property = "community_config")
    var isCommunityEnable: Boolean? = null  //是否开启扶翼生态圈

    @BssValue(key = "isCommunityGameEnable", property = "community_config")
    var isCommunityGameEnable : Boolean? = null //是否开启扶翼产品中棋盘圈

    @BssValue(key = "communityPublishAtCount", property = "community_config")
    var communityPublishAtCount : Int? = null  //发布圈子时“@”用户的最大数量

    /**
     * Long, unlike the other numeric fields, which are Int.
     */
    @BssValue(key = "communityStarlightDelayShowtime", property = "community_config")
    var communityStarlightDelayShowtime : Long? = null  //房间开播后，开始显示扶翼灯的时间

    @BssValue(key = "defaultTab", property = "community_config")
    var defaultTab : Int? = null  //默认进入页面

    /**
     * Prints all five fields, with unset ones shown as null.
     */
    override fun toString(): String {
        return "(" +
                "isCommunityEnable=$isCommunityEnable" +
                ", isCommunityGameEnable=$isCommunityGameEnable" +
                "，communityPublishAtCount=$communityPublishAtCount" +
                "，communityStarlightDelayShowtime=$communityStarlightDelayShowtime" +
                "，defaultTab=$defaultTab" +
                ")"
    }
}
