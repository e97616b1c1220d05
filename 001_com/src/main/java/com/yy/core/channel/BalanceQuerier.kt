/*
 * Declares one query that emits the gold-diamond balance as a Double.
 */
package com.yy.core.channel

import io.reactivex.Observable

interface BalanceQuerier {

    fun queryGoldDiamondBalance(): Observable<Double>

}
