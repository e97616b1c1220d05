/*
 * Turns network failure messages into numeric error codes and logs requests or counts that run
 * past a threshold. mapErrorCode cuts the throwable's message down with describeThrowable and
 * searches it against each stored pattern. The two logging methods only log when YocksMonitor's
 * strategy has reporting enabled. They compare their value with the strategy's threshold, which
 * defaults to 1000 when it is absent.
 */
package com.yy.booster.httz.uitls

import android.text.TextUtils
import android.util.Log
import com.yy.booster.httz.YocksMonitor
import java.util.regex.Pattern

object Utils{
    // Maps known exception message patterns to error codes
    private val patternCodes = HashMap<Pattern, Int>()

    /**
     * Each pattern is a plain literal searched for as a substring. HashMap iteration order is
     * unspecified, so if a message held two literals, the code returned for it would not be fixed.
     */
    init {
        patternCodes[Pattern.compile("unexpected end of stream on Connection")] =
            10
        patternCodes[Pattern.compile("SSL handshake aborted")] =
            11
        patternCodes[Pattern.compile("Unable to resolve host")] =
            12
        patternCodes[Pattern.compile("Address not available")] =
            13
        patternCodes[Pattern.compile("failed to rename")] =
            14
        patternCodes[Pattern.compile("Unexpected status line")] =
            15
    }

    /**
     * Returns at most the first maxMessageLen characters of the message, so a 300-character
     * message yields its first 128. A null throwable or an empty message yields a fixed marker.
     */
    private fun describeThrowable(throwable: Throwable?, maxMessageLen: Int = 128): String {
        return when {
            (throwable == null || TextUtils.isEmpty(throwable.message)) -> "[empty_throwable]"
            else ->
                throwable.message?.substring(0, Math.min(throwable.message?.length ?: 0, maxMessageLen))
                    ?: throwable.javaClass.simpleName
        }
    }

    /**
     * Returns cost unchanged, so the call can wrap an expression. It logs only when cost is
     * strictly above the threshold, so a cost of 1000 is not logged but 1001 is, with its
     * arguments joined as ",a,b". A null strategy means nothing is logged.
     */
    fun logSlowRequest(cost: Long, vararg msg: Any): Long {
        if (YocksMonitor.instance.strategy?.isReportEnabled() == true){
            val threadHold = YocksMonitor.instance.strategy?.reportThreshold()?:1000L
            if (cost > threadHold){
                val sb = StringBuilder()
                if (msg.isNotEmpty())
                    msg?.forEach {
                        sb.append(",").append(it)
                    }
                Log.e("YocksMonitor","too long request:$"+sb)
            }
        }
        return cost
    }

    /**
     * Works the same way as logSlowRequest, but for an Int count, which is compared against the
     * Long threshold.
     */
    fun logSlowCount(count: Int, vararg msg: Any): Int {
        if (YocksMonitor.instance.strategy?.isReportEnabled() == true){
            val threadHold = YocksMonitor.instance.strategy?.reportThreshold()?:1000L
            if (count > threadHold){
                val sb = StringBuilder()
                if (msg.isNotEmpty())
                    msg?.forEach {
                        sb.append(",").append(it)
                    }
                Log.e("YocksMonitor","too long request:$"+sb)
            }
        }
        return count
    }

    /**
     * Nonzero codes pass through unchanged, and only code 0 is classified. For example, code 0
     * with "Unable to resolve host x" gives 12. No match, or an empty throwable, whose marker
     * matches no pattern, gives -9999.
     */
    fun mapErrorCode(code:Int, throwable: Throwable?):Int{
        if (code == 0){
            val msg = describeThrowable(throwable, 128)
            patternCodes.keys.forEach { pattern ->
                val matcher = pattern.matcher(msg)
                if (matcher.find()){
                    return patternCodes[pattern]?:-9999
                }
            }
            return -9999
        }
        return code
    }

    /**
     * Both null and non-numeric input such as "12a" yield 0.
     */
    fun parseLongOrZero(s: String?): Long {
        return try {
            s?.toLong()?:0L
        } catch (e: Exception) {
            0L
        }
    }

}
