package com.yy.dreamer.onekey

import com.yy.mobile.util.log.Logger

/**
 * Phone one-key sign-in helpers. The operators' one-key SDK is not part of this build, so no
 * number can be pre-fetched: the callback gets null.
 */
object BootsLoginVerifyHelper {
    private const val TAG = "BootsLoginVerifyHelper"

    @JvmStatic
    fun getPrePhoneNum(callback: ((String?) -> Unit)?) {
        Logger.info(TAG, "getPrePhoneNum: no one-key SDK")
        callback?.invoke(null)
    }
}
