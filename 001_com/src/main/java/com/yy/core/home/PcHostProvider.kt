/*
 * Gives the PC service's base URL for each environment; the pre-release and develop environments
 * share one test host.
 */
package com.yy.core.home

import hostconfig.HostProvider

object PcHostProvider : HostProvider() {
    override fun getProductHost(): String {
        return "https://pc.service.example"
    }

    override fun getPreHost(): String {
        return "https://test-pc.service.example"
    }

    override fun getDevelopHost(): String {
        return "https://test-pc.service.example"
    }
}
