package com.yy.core.auth

import com.yy.mobile.bizmodel.login.ThirdType

/**
 * The account service.
 */
interface IAuthCore {
    /** How an account logged in last. */
    enum class LoginType { ThirParty, YY, Passport, Email, Credit, Phone }

    /** An account the service logged in (or tried to): its name, how, and the third-party token. */
    class AccountInfo(
        val name: String? = null,
        val loginType: LoginType? = null,
        val thirdPartyType: ThirdType? = null,
        val thirdPartyToken: String? = null
    )

    /** Whether the current login was made automatically (saved credentials) rather than by the user. */
    fun isAutoLogin(): Boolean

    /** The account of the last failed login. */
    val lastFailAccount: AccountInfo

    /** The account that logged in last; null when none has. */
    val lastLoginAccount: AccountInfo?

    fun setThirdPartyLoginType(type: ThirdType?)

    /** Logs in with a third-party token; bindToken is the phone token when a failed account is bound to a phone. */
    fun thirdPartyLogin(
        account: String?, firstSpecialId: String?, platform: String?, token: String?, openId: String?,
        type: ThirdType?, appId: String?, bindToken: String, loginFrom: String = ""
    )

    fun thirdPartyLogin(
        account: String?, firstSpecialId: String?, platform: String?, token: String?, openId: String?,
        type: ThirdType?, appId: String?, autoLogin: Boolean, bindToken: String, loginFrom: String
    )

    /** The phone one-key login gave up. */
    fun oneKeyLoginFail()

    /** Logs in with the account the bind-phone page bound. */
    fun loginByBindSuccess(yyuid: String?, credit: String?)
}
