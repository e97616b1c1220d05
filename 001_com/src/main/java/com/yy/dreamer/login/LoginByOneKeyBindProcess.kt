package com.yy.dreamer.login

/**
 * After the privacy check of a one-key bind: once agreed, binds the account to this phone through
 * the bind page's link.
 */
class LoginByOneKeyBindProcess(
    private val bindPhoneUrl: String?,
    private val provider: LoginProvider
) : (Boolean) -> Unit {
    override fun invoke(agree: Boolean) {
        if (agree) {
            provider.yyOneKeyBind(bindPhoneUrl ?: "")
        }
    }
}
