package com.yy.dreamer.userinfocomplete.core

import com.yy.dreamer.wra.bean.UserInfoCompleteDetailInfo

/**
 * Answer of a profile-completion query: the server's answer, or that it could not be had.
 */
interface IQueryCompleteInfoResultCallback {
    fun onFail()

    fun onSuccesses(info: UserInfoCompleteDetailInfo)
}
