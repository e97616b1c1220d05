/*
 * Builder whose initialize writes set fields into the SDK config and applies it; apply does
 * nothing.
 */
package com.duowan.mobile.main.kinds.builder

class KindsConfigBuilder : BaseConfigBuilder() {
    override fun apply(): BaseConfigBuilder {
        return this
    }

    override fun initialize() {
        applyInner()
        yyAbTestConfig.apply()
    }
}
