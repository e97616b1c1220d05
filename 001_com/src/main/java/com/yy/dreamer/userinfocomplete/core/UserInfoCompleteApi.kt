package com.yy.dreamer.userinfocomplete.core

import com.yy.dreamer.wra.bean.UserInfoCompleteDetailInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app server's profile-completion state of a user.
 */
interface UserInfoCompleteApi {
    @GET("/web/dreamer/user/complete/info")
    fun queryCompleteDetailInfo(@Query("uid") uid: Long): Observable<UserInfoCompleteDetailInfo>
}
