package com.yy.dreamer.utils

/**
 * Login state as the host sees it. No account sign-in runs at the host level, so nobody is logged
 * in: uid 0 and an empty ticket.
 */
class LoginSuccessEventArgs {
    companion object {
        fun isLogin(): Boolean = getUid() > 0

        fun getUid(): Long = 0L

        fun getTicket(): String = ""
    }
}
