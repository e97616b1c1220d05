/*
 * Receives one YYp call's request, response and failure tasks; YYpEventFactory stores these under
 * each trace id.
 */
package com.yy.booster.httz.interfaces

import com.yy.booster.httz.task.YYpFailedTask
import com.yy.booster.httz.task.YYpRequestTask
import com.yy.booster.httz.task.YYpResponseTask

interface IYYpEventHandleListener {
    fun onRequest(task: YYpRequestTask)
    fun onResponse(task: YYpResponseTask)
    fun onFailed(task: YYpFailedTask)
}
