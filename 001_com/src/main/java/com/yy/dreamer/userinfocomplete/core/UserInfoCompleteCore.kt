package com.yy.dreamer.userinfocomplete.core

import com.yy.common.http.HttpServiceManager
import com.yy.dreamer.ServiceKeys
import com.yy.mobile.util.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Profile completion after a login: the nickname and avatar a third-party login brought, and the
 * server's answer whether the profile still has to be completed. A callback removed before the
 * answer arrives is not called.
 */
object UserInfoCompleteCore {
    private const val TAG = "UserInfoCompleteCore"

    @Volatile
    var nickname: String? = null

    @Volatile
    var avatar: String? = null

    private val callbacks = CopyOnWriteArraySet<IQueryCompleteInfoResultCallback>()

    /** Non-zero code or no answer: onFail. */
    fun queryCompleteDetailInfo(uid: Long, callback: IQueryCompleteInfoResultCallback) {
        callbacks.add(callback)
        HttpServiceManager.getInstance().get(ServiceKeys.host, UserInfoCompleteApi::class.java)
            .queryCompleteDetailInfo(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                if (callbacks.remove(callback)) {
                    if (info.code == 0) callback.onSuccesses(info) else callback.onFail()
                }
            }, { error ->
                Logger.error(TAG, "queryCompleteDetailInfo uid=$uid error=$error")
                if (callbacks.remove(callback)) callback.onFail()
            })
    }

    fun removeQueryCallback(callback: IQueryCompleteInfoResultCallback) {
        callbacks.remove(callback)
    }
}
