package com.yy.booster.httz.factory

import okhttp3.EventListener

/**
 * Hands the monitor's OkHttp event listener factory to clients that build their own OkHttpClient.
 */
object EventListenerFactoryProvider {
    fun getFactory(): EventListener.Factory = OkHttpEventFactory.eventListenerFactory
}
