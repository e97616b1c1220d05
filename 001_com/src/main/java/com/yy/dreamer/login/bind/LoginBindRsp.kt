/*
 * Holds a bind response: status code, optional message and optional BindData payload.
 */
package com.yy.dreamer.login.bind

import androidx.annotation.Keep

@Keep
data class LoginBindRsp(
    var code: Int,
    var msg: String?,
    var data: BindData?
) {


}
