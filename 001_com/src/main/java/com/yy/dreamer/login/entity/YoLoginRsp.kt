package com.yy.dreamer.login.entity

import androidx.annotation.Keep

/**
 * Answer of the YY account SDK's web login: the token to log in with.
 */
@Keep
data class YoLoginRsp(var accessToken: String?)
