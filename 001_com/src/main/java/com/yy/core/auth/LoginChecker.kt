package com.yy.core.auth

import com.yy.dreamer.utils.UserUtils

/**
 * Runs an action that needs a signed-in user only when one is signed in.
 */
object LoginChecker {
    @JvmStatic
    fun checkLogin(action: () -> Unit) {
        if (UserUtils.getUid() > 0) {
            action()
        }
    }
}
