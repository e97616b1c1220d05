package tv.athena.live.api.entity

/**
 * Either a total count with a minimum gap, or a duration at a fixed Frequency.
 */
sealed class Duration {
    /**
     * 按总次数与最小间隙
     * @param times Long 总次数
     * @param minGap Int 最小间隙
     */
    data class TimesByGap(val times: Long, val minGap: Int) : Duration()

    /**
     * 按固定频率
     * @param second Long 延续时间
     * @param frequency Frequency 频率
     */
    data class TimesByFrequency(val second: Long, val frequency: Frequency) : Duration()
}
