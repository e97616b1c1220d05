package com.yy.dreamer

import com.yy.mobile.config.ConfigUrlProvider

/**
 * Base addresses of the app's HTTP services (the current environment's app server, see
 * ConfigUrlProvider), for HttpServiceManager.getService(host, api).
 */
object ServiceKeys {

    val host: String
        get() = ConfigUrlProvider.getPrefixServerOther()

    fun getYSTApi(): String = host

    fun getLonjiHost(): String = host
}
