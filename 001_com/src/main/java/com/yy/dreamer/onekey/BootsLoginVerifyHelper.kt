package com.yy.dreamer.onekey

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.sapi2.callback.OneKeyLoginCallback
import com.yy.mobile.util.log.Logger
import io.reactivex.Observable

/**
 * Phone one-key sign-in helpers. The operators' one-key SDK is not part of this build, so no
 * number can be pre-fetched (the callback gets null) and no one-key token fetched (the login
 * callback fails, the token request ends with an error).
 */
object BootsLoginVerifyHelper {
    private const val TAG = "BootsLoginVerifyHelper"

    @JvmStatic
    fun getPrePhoneNum(callback: ((String?) -> Unit)?) {
        Logger.info(TAG, "getPrePhoneNum: no one-key SDK")
        callback?.invoke(null)
    }

    /** The failure arrives later on the main thread, as an SDK answer would. */
    @JvmStatic
    fun loadOneKeyLogin(context: Context, callback: OneKeyLoginCallback) {
        Logger.info(TAG, "loadOneKeyLogin: no one-key SDK")
        Handler(Looper.getMainLooper()).post { callback.onFail(null) }
    }

    @JvmStatic
    fun getOneKeyToken(): Observable<OneKeyTokenInfo> =
        Observable.error(IllegalStateException("no one-key SDK"))
}
