package tv.athena.live.streamanagerchor.bean

/**
 * One stream-quality entry of the anchor config ("live_config" lists): resolution, bit rates,
 * frame rate, RTC publish mode/play type, gear and display name; isDefault == 1 marks the default
 * entry. Optional server keys (minUsers, maxUsers, beautyLevel) are kept in [extend].
 */
data class LiveConfig(
    val key: Int,
    val isDefault: Int,
    val width: Int,
    val height: Int,
    val codeRate: Int,
    val currate: Int,
    val frameRate: Int,
    val maxRate: Int,
    val thunderPushMode: Int,
    val thunderPlayType: Int,
    val gear: Int,
    val name: String
) {
    val extend: MutableMap<String, Any> = HashMap()

    fun setExtend(key: String, value: Any) {
        extend[key] = value
    }
}
