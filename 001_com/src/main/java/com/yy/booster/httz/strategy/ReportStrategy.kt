package com.yy.booster.httz.strategy

/**
 * Decides whether calls are monitored and how reports are sampled; set on YocksMonitor.strategy.
 */
interface ReportStrategy {
    /** Whether new calls get a reporting listener at all. */
    fun canReport(): Boolean

    /** Whether every posted task is written to the log. */
    fun isLogEnabled(): Boolean

    /** Whether slow phases above [reportThreshold] are logged. */
    fun isReportEnabled(): Boolean

    /** Phase duration (ms) above which a phase counts as slow. */
    fun reportThreshold(): Long

    /** Share of successful calls that are reported, 0..1. */
    fun reportRatio(): Float

    /** Hosts (or parts of them) that are never reported. */
    fun tagBlacklist(): List<String>

    /** Sample rate written into each report. */
    val sampleRate: Float
        get() = reportRatio()

    /** Called before a failed signalling request is handed to the listeners. */
    fun eventListener() {}
}
