/*
 * Single check of whether the profile core is ready.
 */
package com.yy.dreamer.wra

interface IProfileCoreWraApi {

    fun isProfileCoreReady(): Boolean
}
