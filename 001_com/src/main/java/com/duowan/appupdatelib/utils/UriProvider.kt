package com.duowan.appupdatelib.utils

import com.duowan.appupdatelib.UpdateManager

object UriProvider {

    fun getCheckUpdateUrl(appId: String): String {
        return getBaseUrl() + "/api/check/" + appId + "/check4update"
    }

    fun getReportUrl(appId: String): String {
        return getBaseUrl() + "/api/result/" + appId + "/report"
    }

    /**
     * Debug always uses the test host; otherwise code "cn" in any case selects up.example, and
     * every other code selects iup.example.
     */
    private fun getBaseUrl(): String {
        val url = "https://"
        if (UpdateManager.isDebug) {
            return url + "test-up.example"
        } else {
            if (UpdateManager.code.equals("cn", ignoreCase = true)) {
                return url + "up.example"
            } else {
                return url + "iup.example"
            }
        }
    }
}
