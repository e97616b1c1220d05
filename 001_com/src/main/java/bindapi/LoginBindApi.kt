package bindapi

import com.yy.dreamer.login.bind.LoginBindRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The third-party login server's bind lookup: the account bound to the phone of a one-key token
 * (code 0 with its yyuid and credit).
 */
interface LoginBindApi {
    @GET("/account/bind/query")
    fun queryBindInfo(
        @Query("appid") appid: String,
        @Query("logintoken") logintoken: String,
        @Query("acct") acct: String,
        @Query("source") source: String,
        @Query("returntype") returntype: String,
        @Query("token") token: String,
        @Query("accessCode") accessCode: String,
        @Query("operator") operator: String,
        @Query("authCode") authCode: String,
        @Query("sign") sign: String,
        @Query("device") device: String
    ): Observable<LoginBindRsp>
}
