/*
 * Caps retries after play errors and caller-defined retries at five attempts each, with both
 * counters kept in the companion object so every instance shares them. retryBecauseOfError counts
 * an attempt, asks the line repository for fresh line info, and passes the completion to
 * handleUrlResult. handleUrlResult starts another attempt unless the code is 0 or 555 and the
 * callback accepts the result. Once the error limit is reached, onRetryExhausted is reported, and
 * resetRetryCount zeroes both counters.
 */
package tv.athena.live.streamaudience.audience.play.cdn

import tv.athena.live.streamaudience.audience.services.OpQueryGearLineInfoV2
import tv.athena.live.streamaudience.audience.streamline.StreamLineRepo
import tv.athena.live.streamaudience.model.StreamInfo
import tv.athena.live.streamaudience.model.StreamLineInfo
import tv.athena.live.streambase.log.YLKLog

/**
 * @param streamLineRepo 请求线路信息的服务
 */
class SpecialErrorRetryProcessor(private val streamLineRepo: StreamLineRepo?) {

    interface RetryCallback {

        /**
         * Receives the reason given to retryBecauseOfError, not a server code.
         */
        fun onRetryExhausted(code:Int)

        /**
         * @return 是否拿到有效的线路信息，返回false时会再次走重试流程
         */
        fun onRetryLineInfoFetched(code: Int, reason:Int,streamInfo: StreamInfo,streamLineInfo:StreamLineInfo?) : Boolean
    }

    /**
     * The hash code tells instances apart in logs, although the counters behind them are shared.
     */
    private val logTag: String
        get() = "$TAG${hashCode()}"

    var retryCallback : RetryCallback? = null

    /**
     * Runs block at most five times between resets; the sixth call returns silently and reaches no
     * callback.
     */
    fun retryBecauseOfCustom(reason:Int,block:() -> Unit) {
        if (customRetryCount >= MAX_RETRY_COUNT) {
            YLKLog.info(logTag, "retryBecauseOfCustom: customRetryCount: $customRetryCount reached max")
            return
        }

        YLKLog.info(logTag, "retryBecauseOfCustom: reason:${reason}, customRetryCount:${customRetryCount}")
        customRetryCount++
        block.invoke()
    }

    /**
     * The limit is checked before streamInfo, so exhaustion is reported even for null input. A
     * null streamInfo returns without counting, and a null streamLineRepo counts an attempt but
     * starts no query.
     */
    fun retryBecauseOfError(reason:Int,streamInfo: StreamInfo?,lineType:Int) {
        if (currentRetryCount >= MAX_RETRY_COUNT) {
            YLKLog.info(logTag, "retryBecauseOfError: currentRetryCount: $currentRetryCount reached max")

            retryCallback?.onRetryExhausted(reason)
            return
        }

        if (streamInfo==null)
        {
            YLKLog.warn(logTag, "retryBecauseOfError: null streamInfo")
            return
        }

        YLKLog.info(logTag, "retryBecauseOfError: reason:${reason}, currentRetryCount:${currentRetryCount}")
        // Incremented before the asynchronous query, so handleUrlResult sees a nonzero count
        // unless a reset happened meanwhile.
        currentRetryCount++

        streamLineRepo?.queryStreamLineInfo(streamInfo,lineType,false,object : OpQueryGearLineInfoV2.Completion {
            override fun onComplete(code: Int, msg: String?, streamLineInfo: StreamLineInfo?) {
                // 请求streamline结束

                handleUrlResult(code, reason, msg, streamLineInfo, streamInfo,lineType)
            }
        }
        ,false)
    }

    /**
     * 重置错误重试计数和自定义重试计数
     */
    fun resetRetryCount() {
        YLKLog.info(logTag, "resetRetryCount: currentRetryCount = ${currentRetryCount}, customRetryCount:$customRetryCount")

        // A zero count also makes handleUrlResult drop completions of queries still in flight.
        currentRetryCount = 0
        customRetryCount = 0
    }

    private fun handleUrlResult(code: Int, reason:Int, msg: String?, streamLineInfo: StreamLineInfo?, streamInfo: StreamInfo,lineType: Int) {
        YLKLog.info(logTag, "handleUrlResult: $code, msg:$msg, reason:$reason, info:$streamLineInfo")

        // currentRetryCount为0时忽略这个请求

        if (currentRetryCount == 0) {
            YLKLog.info(TAG, "handleUrlResult: currentRetryCount is 0 do nothing")

            return
        }

        // A null streamLineInfo is only logged and is still handed to the callback when the code
        // is 0 or 555.
        if (streamLineInfo==null)
        {
            YLKLog.warn(logTag, "handleUrlResult: null streamLineInfo")

        }

        // 返回码为0或555时交由回调判断，其余情况再次重试
        val isLineFetched = (code == 0 || code == 555)
        // For example, code 500 starts another query and uses one more of the five attempts.
        if (!isLineFetched) {
            // 请求失败再次重试
            retryBecauseOfError(reason, streamInfo,lineType)
        } else {
            // 调用hook, 判断是否拿到有效的线路信息
            val retryRes = retryCallback?.onRetryLineInfoFetched(code,reason,streamInfo,streamLineInfo)?:false
            // A missing callback counts as false, so every fetch retries until the limit is
            // reached.
            YLKLog.info(logTag, "handleUrlResult: onRetryLineInfoFetched retryRes:${retryRes}")


            if (!retryRes)
            {
                retryBecauseOfError(reason, streamInfo,lineType)
            }
        }
    }

    companion object {

        private const val TAG = "403rty==SpecialErrorRetryProcessor"

        /**
         * Applies separately to the error counter and the custom counter.
         */
        private const val MAX_RETRY_COUNT = 5

        // 计数在所有实例间共享
        @Volatile
        private var currentRetryCount: Int = 0

        @Volatile
        private var customRetryCount: Int = 0

        /**
         * 403 错误码
         */
        const val FORBIDDEN_CODE = 403

        /**
         * 自定义错误码
         */
        const val SPECIAL_ERROR_CODE = 1005
    }
}
