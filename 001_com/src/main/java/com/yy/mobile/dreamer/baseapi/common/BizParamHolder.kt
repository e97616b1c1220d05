package com.yy.mobile.dreamer.baseapi.common

/**
 * Business parameters of the app: its id and the web hosts of the product and test servers
 * (placeholders: the real hosts are not part of the source).
 */
class BizParamHolder private constructor() {

    interface HostConfig {
        fun appProduct(): String
        fun appTest(): String
    }

    fun appId(): String = ""

    /** https URL of path on the test or product host. */
    fun appUrl(path: String, isTest: Boolean): String {
        val host = if (isTest) hostConfig.appTest() else hostConfig.appProduct()
        return "https://$host/$path"
    }

    companion object {
        private val INSTANCE = BizParamHolder()

        private val hostConfig = object : HostConfig {
            override fun appProduct() = "app.example"
            override fun appTest() = "app-test.example"
        }

        @JvmStatic
        fun instance(): BizParamHolder = INSTANCE

        @JvmStatic
        fun getInstance(): BizParamHolder = INSTANCE

        @JvmStatic
        fun getHostConfig(): HostConfig = hostConfig
    }
}
