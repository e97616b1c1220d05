/*
 * Holds the shared debug flag, false until assigned.
 */
package com.yy.mobile.config

object ConfigManager {
    var debugEnabled: Boolean = false
}
