/*
 * Holds a log tag and a config request entry point that takes a list of keys and an optional
 * callback.
 */
package tv.athena.live.config

import java.util.ArrayList

import tv.athena.live.api.IBaseConfigCallback

object ConfigSynchroniseV2 {

    const val TAG = "ConfigSynchroniseV2"

    fun requestConfigs(requestKeys: ArrayList<String>, callback: IBaseConfigCallback?) {
    }
}
