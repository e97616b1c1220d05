/*
 * Holds an account-history response: status code, optional message and optional AccountUrlEntity
 * payload.
 */
package com.yy.dreamer.login.accounthistory

import androidx.annotation.Keep

import com.yy.dreamer.login.entity.AccountUrlEntity

@Keep
data class AccountHistoryRsp(
    var code: Int,
    var msg: String?,
    var data: AccountUrlEntity?
)
