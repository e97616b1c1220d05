/*
 * Declares the Retrofit calls that start a countdown task and report seconds of progress for it.
 * Each takes its full address through @Url, plus taskId, taskType and, for reporting, seconds as
 * query parameters. The companion builds those addresses from BizParamHolder, choosing the test
 * host whenever the environment's URI setting is anything other than Product.
 */
package com.yy.mobile.dreamer.browsetask

import com.yy.core.consts.Env
import com.yy.mobile.dreamer.baseapi.common.BizParamHolder

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface TaskApi {

    @GET
    fun startCountDownTask(@Url url: String, @Query("taskId") taskId: Long, @Query("taskType") taskType: Long):
            Observable<WelfareTaskProgressReps>

    @GET
    fun reportCountDownProgress(@Url url: String, @Query("taskId") taskId: Long, @Query("taskType") taskType: Long,
                                @Query("seconds") seconds: Long):
            Observable<WelfareTaskProgressReps>

    companion object {
        fun reportCountDownUrl():String{
            val isTestEnv = Env.instance().uriSetting != Env.UriSetting.Product
            return BizParamHolder.instance().appUrl("web/welfaretask/internal/reportCountDownProgress",isTestEnv)
        }
        fun startCountDownUrl():String{
            val isTestEnv = Env.instance().uriSetting != Env.UriSetting.Product
            return BizParamHolder.instance().appUrl("web/welfaretask/internal/startCountDownTask",isTestEnv)
        }
    }

}
