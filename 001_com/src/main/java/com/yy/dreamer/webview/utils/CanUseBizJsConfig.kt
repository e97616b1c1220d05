/*
 * Holds the remotely delivered bizJs settings and answers two questions for UseBizJsInterceptor:
 * may a host get the injected object, and may a host call a given module and method. Both checks
 * share one host-matching rule, and the host list falls back to the interceptor's built-in hosts.
 */
package com.yy.dreamer.webview.utils

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.yy.mobile.util.DontProguardClass

/**
 * 注入bizJs的配置
 */
@DontProguardClass
@BssConfig(bssCode = "dreamer", name = "UseBizJsConfig")
class CanUseBizJsConfig {
    @BssValue(key = "data", property = "web_url_config")
    var data: Set<String>? = LinkedHashSet()
    @BssValue(key = "open", property = "web_url_config")
    var open: Boolean? = false

    /**
     * Keys are host entries matched with the same rule as data; each value grants access either to
     * everything or per module.
     */
    @BssValue(key = "apiPermissions", property = "web_url_config")
    var apiMap: Map<String, ApiPermission>? = LinkedHashMap()

    private val TAG = "UseBizJsInterceptor"
    /**
     * 是否在允许注入bizJs的配置之中
     */
    fun isInConfig(host: String?): Boolean {
        if (host == null) return false
        val set = this.data
        // A null or empty delivered set counts as no set, so the built-in list applies instead.
        val urls = if (set.isNullOrEmpty()) {
            UseBizJsInterceptor.allowedHosts
        } else {
            set
        }
        return urls?.any { matchesHost(host, it) } ?: false
    }

    private fun matchesHost(host: String, entry: String): Boolean {
        if (entry.isEmpty()) return false
        // Entries with a scheme match by case-sensitive prefix; otherwise an entry "b.c" matches
        // host "b.c" or "a.b.c" in any case but not "ab.c", because the suffix always begins with
        // a dot.
        if (entry.contains("://")) return host.startsWith(entry)
        val suffix = if (entry.startsWith(".")) entry else ".$entry"
        return host.equals(entry, ignoreCase = true) || host.endsWith(suffix, ignoreCase = true)
    }

    fun isInExternalConfig(host: String?, module: String?, method: String?): Boolean {
        if (host == null) return false
        val externalConfig = this.apiMap
        if (externalConfig.isNullOrEmpty()) return false
        // host是否在map的key中（完全匹配或为其子域名）
        val match = externalConfig.entries.find { matchesHost(host, it.key) }
            ?: return false
        // 先判断allowAll
        val apiPermission = match.value
        // The first matching entry in the map's iteration order decides; allowAll grants every
        // module and method, even when module is null.
        if (apiPermission.allowAll) return true

        // 深入判断module
        val moduleStr = module
        if (moduleStr.isNullOrEmpty()) return false

        val modulePermission = apiPermission.modules[moduleStr]
            ?: return false // 没有允许列表

        // allowAllMethod=true，直接通过
        if (modulePermission.allowAllMethod) return true

        // 深入判断 method
        val methodName = method
        if (methodName.isNullOrEmpty()) return false

        if (modulePermission.allowedMethods.contains(methodName)) return true

        return false
    }

    fun isOpen(): Boolean {
        return open ?: false
    }

    override fun toString(): String {
        return "CanUseBizJsConfig(data=$data, open=$open, apiMap=$apiMap)"
    }
}
