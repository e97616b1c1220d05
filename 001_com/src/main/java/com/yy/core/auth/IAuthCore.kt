package com.yy.core.auth

/**
 * The account service.
 */
interface IAuthCore {
    /** Whether the current login was made automatically (saved credentials) rather than by the user. */
    fun isAutoLogin(): Boolean
}
