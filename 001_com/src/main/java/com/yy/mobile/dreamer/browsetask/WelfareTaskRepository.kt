/*
 * Wraps TaskApi for callers, Java ones included through @JvmStatic. Each method gets the API from
 * HttpServiceManager, resolves the endpoint address at call time, runs the request on the io
 * scheduler and delivers results on the Android main thread.
 */
package com.yy.mobile.dreamer.browsetask

import com.yy.common.http.HttpServiceManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

object WelfareTaskRepository {

    @JvmStatic
    fun startCountDownTask2(taskId:Long,taskType:Long): Observable<WelfareTaskProgressReps> {
        return HttpServiceManager.instance().getApi(TaskApi::class.java)
            .startCountDownTask(TaskApi.startCountDownUrl(), taskId, taskType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun reportCountDownProgress2(taskId:Long,taskType:Long,seconds:Long): Observable<WelfareTaskProgressReps> {
        return HttpServiceManager.instance().getApi(TaskApi::class.java)
            .reportCountDownProgress(TaskApi.reportCountDownUrl(),taskId, taskType,seconds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
