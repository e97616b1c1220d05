package com.yy.dreamer.login.bind

import androidx.annotation.Keep

/**
 * data of LoginBindRsp: the account the phone is bound to.
 */
@Keep
data class BindData(
    var returndata: ReturnData?
) {
    /**
     * yyuid of the bound account and the credit token to log in with; both may be missing.
     */
    @Keep
    data class ReturnData(
        var yyuid: String?,
        var credit: String?
    )
}
