package com.yy.dreamer.homenew.statistics

/**
 * A list part that reports item exposure: the page asks it to report data again, to forget what
 * it reported (e.g. on refresh) and to stop.
 */
interface Reportable {
    fun clearReport()

    fun release()

    fun tryToReport(data: Any)
}
