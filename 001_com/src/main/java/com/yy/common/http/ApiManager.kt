package com.yy.common.http

/**
 * The same Retrofit clients as HttpServiceManager under the names the sign-in code uses.
 */
class ApiManager private constructor() {

    fun <T> getApi(host: String, service: Class<T>): T = HttpServiceManager.getInstance().getService(host, service)

    fun <T> create(service: Class<T>): T = HttpServiceManager.getInstance().getApi(service)

    companion object {
        private val INSTANCE = ApiManager()

        @JvmStatic
        fun instance(): ApiManager = INSTANCE
    }
}
