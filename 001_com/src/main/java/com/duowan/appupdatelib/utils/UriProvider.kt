package com.duowan.appupdatelib.utils

import com.duowan.appupdatelib.UpdateManager

object UriProvider {

    fun getCheckUpdateUrl(appId: String): String {
        return getBaseUrl() + "/api/check/" + appId + "/check4update"
    }

    fun getReportUrl(appId: String): String {
        return getBaseUrl() + "/api/result/" + appId + "/report"
    }

    /** The test server's base URL, used by debug builds. */
    @JvmStatic
    var testBaseUrl = "https://test-up.example"

    /**
     * Debug always uses the test server; otherwise code "cn" in any case selects up.example, and
     * every other code selects iup.example.
     */
    private fun getBaseUrl(): String {
        val url = "https://"
        if (UpdateManager.isDebug) {
            return testBaseUrl
        } else {
            if (UpdateManager.code.equals("cn", ignoreCase = true)) {
                return url + "up.example"
            } else {
                return url + "iup.example"
            }
        }
    }
}
