package com.yy.booster.httz.strategy

import com.yy.booster.httz.interfaces.ReportEvent
import java.util.Random

/**
 * Holds the ratio and blacklist of the current strategy and makes the per-report decision.
 */
object ReportStrategyControl {
    @Volatile
    private var reportRatio: Float = 0f
    @Volatile
    private var tagBlacklist: List<String> = emptyList()
    private val random = Random()

    fun setReportRatio(ratio: Float) {
        reportRatio = ratio
    }

    fun setTagBlacklist(blacklist: List<String>) {
        tagBlacklist = ArrayList(blacklist)
    }

    /**
     * A host on the blacklist is never reported; failures are always reported, successes only
     * for the sampled share given by the ratio.
     */
    fun shouldReport(success: Boolean, event: ReportEvent, host: String = ""): Boolean {
        if (host.isNotEmpty() && tagBlacklist.any { it.isNotEmpty() && host.contains(it) }) {
            return false
        }
        if (!success) {
            return true
        }
        val ratio = reportRatio
        return ratio >= 1f || (ratio > 0f && random.nextFloat() < ratio)
    }
}
