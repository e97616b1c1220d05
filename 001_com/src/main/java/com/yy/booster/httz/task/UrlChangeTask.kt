/*
 * Passes a new HttpUrl to every listener registered under this task's traceId in
 * OkHttpEventFactory through setUrl.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.HttpUrl

class UrlChangeTask(private val url: HttpUrl) : BaseTask() {
    override fun run() {
        val listeners = OkHttpEventFactory.listenerMap[traceId]
        listeners?.forEach {
            it.setUrl(url)
        }
    }

    override fun toString(): String = "UrlChangeTask($url)"
}
