package tv.athena.live.player.bean

import androidx.annotation.Keep

/**
 * @property appId [String] athena台appid
 * @property scene [Int] athena台场景id
 * @property anchorUid [String] 主播UId  --非可选
 * @property euid [String] 用户自己的uid --非可选
 * @property cln [String] 客户端类型
 * @property appinfo [String]
 * @property hdid [String] 移动端上报的唯一标识
 * @property lsq [String]
 * @property pkg [String] 上报包名
 * @property cdps [String] 上报给统计中心接口对应需要的e1字段
 * @property fbl [String] e2字段
 */
@Keep
data class PlayerStatisticsInfo(
    var appId: String,

    var scene: Int,

    var anchorUid: String,

    var euid: String,

    var cln: String,

    var appinfo: String,

    var hdid: String?,

    var lsq: String?,

    var pkg: String?,

    var fbl: String?,

    var cdps: String?,
    /**
     * 自定义统计所使用的字段
     */
    var c1: String = "-1",

    var c2: String = "-1",

    var c3: String = "-1",

    var c4: String = "-1",

    var b1: String = "-1",
    var b2: String = "-1",
    var b3: String = "-1",
    var b4: String = "-1",
    var b5: String = "-1"
)
