/*
 * Exposes RxJava's shared computation, IO, single and new-thread schedulers as static fields, so
 * Java callers read them directly without a getter.
 */
package com.yy.dreamer.statisticmonitor.utils

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * 统一Scheduers给外部使用
 */
object YYSchedulers {
    @JvmField
    val computation: Scheduler = Schedulers.computation()
    @JvmField
    val ioScheduler: Scheduler = Schedulers.io()
    @JvmField
    val single: Scheduler = Schedulers.single()
    @JvmField
    val newThread: Scheduler = Schedulers.newThread()
}
