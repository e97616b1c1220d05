/*
 * Single-method contract that opens the login screen.
 */
package com.yy.dreamer.login

interface IToLoginActivityApi {
    fun openLoginActivity()
}
