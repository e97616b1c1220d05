package com.yy.dreamer.onekey

/**
 * An operator one-key token of this phone, with what the login server needs to check it.
 */
data class OneKeyTokenInfo(
    val token: String? = null,
    val accessCode: String? = null,
    val operator: String? = null,
    val authCode: String? = null,
    val sign: String? = null
)
