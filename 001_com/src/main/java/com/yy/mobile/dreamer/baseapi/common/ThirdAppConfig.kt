package com.yy.mobile.dreamer.baseapi.common

/**
 * The app's ids at the third-party sign-in platforms (placeholders: the real ids are not part of
 * the source).
 */
object ThirdAppConfig {
    class AppKey(private val id: String) {
        fun appId(): String = id
    }

    private val WECHAT = AppKey("YOUR_WECHAT_APP_ID")
    private val QQ = AppKey("YOUR_QQ_APP_ID")

    @JvmStatic
    fun wechat(): AppKey = WECHAT

    @JvmStatic
    fun qq(): AppKey = QQ
}
