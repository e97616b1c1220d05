package com.yy.mobile.privacy

/**
 * Privacy double-list entry points: report a login, open the user's data page.
 */
interface PrivacyApi {
    fun onDoubleListLogin()

    fun openDoubleListPage()
}
