package com.yy.mobile.dreamer.baseapi.common

/**
 * The app's identity as the shared modules ask for it.
 */
interface AppInjects {

    interface MobileInfo {
        fun appId(): String
        fun hostName(): String
        fun shortAppId(): String
        fun isThunderOuter(): Boolean
        fun appCnName(): String?
        fun appLogo(): Int
        fun platformName(): String
        fun appFaction(): Int = 0
        fun hostId(): Int = 0
    }

    interface PackageInfo {
        fun applicationId(): String
    }
}
