package com.yy.dreamer.login.entity

import androidx.annotation.Keep

/**
 * data of AccountHistoryRsp: the account-history page to open; may be missing.
 */
@Keep
data class AccountUrlEntity(
    var url: String?
)
