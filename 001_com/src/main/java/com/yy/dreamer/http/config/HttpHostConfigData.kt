/*
 * A config-center binding that decides whether a host name passes the configured host allow-list.
 */
package com.yy.dreamer.http.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import java.util.Locale

@BssConfig(bssCode = "dreamer", name = "HttpHostConfig")
class HttpHostConfigData {

    @BssValue(property = "hosts")
    var mConfigData = HttpHostConfigEntity()

    /**
     * The list is checked only when isOpen is 1 and hostList is non-null and non-empty; otherwise
     * every host passes. Example: with list [api.x], host API.X lowercases to api.x and matches.
     * List entries themselves are not lowercased.
     */
    fun isVerify(hostName: String): Boolean {
        val open = mConfigData.isOpen
        if (open == 1) {
            return mConfigData.hostList?.let { list ->
                if (list.isEmpty()) return true
                return list.contains(hostName.lowercase(Locale.getDefault()))
            } ?: true
        }
        return true
    }

    override fun toString(): String {
        return "HttpHostConfigData(mConfigData=$mConfigData)"
    }

}
