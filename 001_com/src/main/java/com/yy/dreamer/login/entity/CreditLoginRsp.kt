package com.yy.dreamer.login.entity

import androidx.annotation.Keep

/**
 * Answer of the YY account SDK's credit login: {"data":{"accessToken":...}}.
 */
@Keep
data class CreditLoginRsp(var data: YoLoginRsp?)
