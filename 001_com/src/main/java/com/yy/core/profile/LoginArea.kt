/*
 * Holds the user's current country and a nullable black-user flag.
 */
package com.yy.core.profile

import androidx.annotation.Keep

@Keep
data class LoginArea(
    //用户当前所在国家
    val area: String?,
    val isBlackUser: Boolean?
)
