/*
 * Integer levels that rise with severity, from verbose at 1 to error at 5.
 */
package tv.athena.klog.api

 object LogLevel {
    val LEVEL_VERBOSE = 0x1

    val LEVEL_DEBUG = 0x2

    val LEVEL_INFO = 0x3

    val LEVEL_WARN = 0x4

    val LEVEL_ERROR = 0x5
}
