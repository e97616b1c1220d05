package com.yy.mobile.dreamer.baseapi.common

/**
 * Values the app puts into the HTTP and PB request headers.
 */
interface HeaderInjects {

    interface HttpHeader {
        fun appName(): String
        fun hostName(): String
    }

    interface PbHeader {
        fun hostName(): String
        fun systemInfo(): String
        fun source(): String
        fun platform(): Int
        fun hostVersion(): String
    }
}
