package com.yy.mobile.dreamer.baseapi.common

/**
 * Business parameters of the app: its id and the base URLs of the product and test servers
 * (placeholders: the real hosts are not part of the source; the test one can be set).
 */
class BizParamHolder private constructor() {

    interface HostConfig {
        fun appProduct(): String
        fun appTest(): String
    }

    fun appId(): String = ""

    /** URL of path on the test or product server. */
    fun appUrl(path: String, isTest: Boolean): String {
        val host = if (isTest) hostConfig.appTest() else hostConfig.appProduct()
        return "$host/$path"
    }

    companion object {
        private val INSTANCE = BizParamHolder()

        /** Base URL of the test environment's server. */
        @JvmStatic
        var testHost = "https://app-test.example"

        private val hostConfig = object : HostConfig {
            override fun appProduct() = "https://app.example"
            override fun appTest() = testHost
        }

        @JvmStatic
        fun instance(): BizParamHolder = INSTANCE

        @JvmStatic
        fun getInstance(): BizParamHolder = INSTANCE

        @JvmStatic
        fun getHostConfig(): HostConfig = hostConfig
    }
}
