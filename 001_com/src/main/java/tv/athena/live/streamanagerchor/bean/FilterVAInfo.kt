package tv.athena.live.streamanagerchor.bean

/**
 * Equality covers uid, type and op, using the numeric codes listed per field.
 */
data class FilterVAInfo(
        /** 待操作的uid */
        val uid: Long,
        /** 操作的类型 0：异常vad，1：持续mute 2: 持续unmute */
        val type: Int,
        /** 操作的行为 0：侵入检测，1:启动检测 2:恢复检测 */
        val op: Int
)
