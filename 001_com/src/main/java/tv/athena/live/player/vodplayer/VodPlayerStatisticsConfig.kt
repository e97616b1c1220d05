/*
 * Holds global, mutable stats category, subcategory and session id, shared process-wide.
 */
package tv.athena.live.player.vodplayer

/**
 * [VodPlayer]的peformance监控配置
 *
 */
object VodPlayerStatisticsConfig {

    var statsCategory: String = ""

    var statsSubcategory: String = ""

    var statsSessionId: Long = -1L
}
