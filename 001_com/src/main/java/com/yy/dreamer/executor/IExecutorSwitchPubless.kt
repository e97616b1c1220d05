/*
 * Supplies the executor switch Config asynchronously as an RxJava Observable.
 */
package com.yy.dreamer.executor

import io.reactivex.Observable

interface IExecutorSwitchPubless {

    fun getSwitchConfig(): Observable<Config>
}
