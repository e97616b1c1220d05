package historyapi

import com.yy.dreamer.login.accounthistory.AccountHistoryRsp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The third-party login server's account history: whether the phone of a one-key token already
 * has accounts (code -2 with the page that lists them).
 */
interface AccountHistoryApi {
    @GET("/account/history/query")
    fun queryAccountHistory(
        @Query("appid") appid: String,
        @Query("logintoken") logintoken: String,
        @Query("acct") acct: String,
        @Query("source") source: String,
        @Query("returntype") returntype: String,
        @Query("platform") platform: String = "android",
        @Query("tokenType") tokenType: String = "onekey",
        @Query("version") version: String = "1",
        @Query("token") token: String,
        @Query("accessCode") accessCode: String,
        @Query("operator") operator: String,
        @Query("authCode") authCode: String,
        @Query("sign") sign: String
    ): Observable<AccountHistoryRsp>
}
