/*
 * Carries the application context, log delegate and component app id. copyOf builds a new instance
 * that points to the same three objects, so reassigning a field on one copy leaves the other
 * unchanged.
 */
package tv.athena.live.common

import android.content.Context

import tv.athena.live.api.ILogDelegate

class CommonConfig {
    var applicationContext: Context? = null

    var logDelegate: ILogDelegate? = null

    var compAppId : String? = null

    override fun toString(): String {
        return "CommonConfig(applicationContext=$applicationContext, logDelegate=$logDelegate, compAppId=$compAppId)"
    }

    companion object {
        /**
         * This is a shallow copy: the context and the delegate are shared, not duplicated.
         */
        fun copyOf(config: CommonConfig): CommonConfig {
            val commonConfig = CommonConfig()
            commonConfig.applicationContext = config.applicationContext
            commonConfig.compAppId = config.compAppId
            commonConfig.logDelegate = config.logDelegate
            return commonConfig
        }
    }
}
