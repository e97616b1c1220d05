/*
 * Supplies a YYp handler; YYpEventFactory skips null results via mapNotNull.
 */
package com.yy.booster.httz.interfaces

interface IYYpEventFetcher {
    fun getListener(kind: Int, subKind: Int, traceIds: String): IYYpEventHandleListener?
}
