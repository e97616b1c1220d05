package tv.athena.live.api.entity

/**
 * Rates run from once per second down to once per ten seconds.
 */
enum class Frequency {
    ONCE_PER_SECOND, // 1次/秒
    ONCE_PER_THREE_SECONDS, // 每3秒1次
    ONCE_PER_TEN_SECONDS // 每10秒1次
}
