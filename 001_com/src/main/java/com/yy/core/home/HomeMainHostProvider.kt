/*
 * Supplies base URLs per environment to BaseHostProvider: pre-release and develop share the test
 * host, and product uses the production host. It is deprecated in favour of AppHost.Fts.
 */
package com.yy.core.home

import com.yy.mobile.repository.BaseHostProvider

@Deprecated(
    "使用 AppHost.Fts 统一注册表替代",
    ReplaceWith("AppHost.Fts", "com.yy.mobile.repository.AppHost"),
    DeprecationLevel.WARNING,
)
object HomeMainHostProvider : BaseHostProvider() {
    public override fun getPreHost(): String {
        return "https://fts-test.app.example"
    }

    public override fun getDevelopHost(): String {
        return "https://fts-test.app.example"
    }

    public override fun getProductHost(): String {
        return "https://fts.app.example"
    }
}
