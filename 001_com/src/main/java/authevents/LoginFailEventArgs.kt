package authevents

import autherror.AuthError
import com.yy.mobile.bizmodel.login.ThirdType
import com.yy.udbauth.AuthEvent

/**
 * Posted when a login failed: the error, the third-party channel tried and, for a third-party
 * login, the account it was made with.
 */
class LoginFailEventArgs(
    val err: AuthError,
    val thirdType: ThirdType,
    val thirdPartyInfo: AuthEvent.ThirdPartyInfo? = null
)
