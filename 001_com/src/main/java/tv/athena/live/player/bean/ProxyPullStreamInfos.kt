/*
 * Builds a pull-stream proxy setting from an integer-keyed map, reading mode, enabled and priority
 * under fixed keys.
 */
package tv.athena.live.player.bean

class ProxyPullStreamInfos() {
    companion object {
        private const val INFO_KEY_MODE = 0
        private const val INFO_KEY_ENABLED = 1
        private const val INFO_KEY_PRIORITY = 2
    }

    var mode: Int = 0
    var priority: Int = 0
    var enabled: Boolean = false

    constructor(info: MutableMap<Int, Int>) : this() {
        if(info.containsKey(INFO_KEY_MODE))
            mode = info[INFO_KEY_MODE]!!
        if(info.containsKey(INFO_KEY_PRIORITY))
            priority = info[INFO_KEY_PRIORITY]!!
        if(info.containsKey(INFO_KEY_ENABLED))
            // Any nonzero value counts as enabled, so 2 gives true and 0 gives false; absent keys
            // keep the defaults 0, 0 and false.
            enabled = !(info[INFO_KEY_ENABLED] == 0)
    }

}
