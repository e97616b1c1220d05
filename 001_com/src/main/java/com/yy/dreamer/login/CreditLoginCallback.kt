package com.yy.dreamer.login

/**
 * Result of the YY account SDK's credit login: the SDK's JSON answer, or why it failed.
 */
interface CreditLoginCallback {
    fun onSuccess(data: String?)

    fun onFailure(error: String?)
}
