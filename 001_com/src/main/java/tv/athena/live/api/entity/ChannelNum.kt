/*
 * Bundles a sid and an ssid that falls back to sid, plus a media type defaulting to 3 and a
 * business id defaulting to 0.
 */
package tv.athena.live.api.entity

data class ChannelNum(
    val sid:String,
    val ssid:String = sid, //ssid默认和sid一样；如需指定,以传入值为准
    val mediaType:Int = 3, //默认3
    val businessId:Int = 0, //可选：业务id ; 默认0
) {
    constructor(sid: String, ssid: String = sid) : this(sid, ssid, 3, 0)

    constructor(sid: String, ssid: String = sid, mediaType: Int = 3) : this(sid, ssid, mediaType, 0)
}
