/*
 * Retrofit endpoint that GETs the last login area, sending uid and pageId as query parameters and
 * emitting a LoginArea wrapped in BaseDataEntity.
 */
package user.profile

import com.yy.core.profile.LoginArea
import com.yy.mobile.repository.BaseDataEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface LastLoginAreaApi {
    @GET("/web/lbs/ambiguous/getLastLoginArea")
    fun getLastLoginArea(@Query("uid") uid: Long,
                         @Query("pageId") pageId: String): Observable<BaseDataEntity<LoginArea>>
}
