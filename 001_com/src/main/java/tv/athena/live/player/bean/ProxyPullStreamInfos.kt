package tv.athena.live.player.bean

class ProxyPullStreamInfos() {
    companion object {
        private const val INFO_KEY_ZERO = 0
        private const val INFO_KEY_ONE = 1
        private const val INFO_KEY_TWO = 2
    }

    var mode: Int = 0
    var priority: Int = 0
    var enabled: Boolean = false

    /**
     * Keys absent from the map keep the defaults: mode 0, priority 0, disabled.
     */
    constructor(info: MutableMap<Int, Int>) : this() {
        if(info.containsKey(INFO_KEY_ZERO))
            mode = info[INFO_KEY_ZERO]!!
        if(info.containsKey(INFO_KEY_TWO))
            priority = info[INFO_KEY_TWO]!!
        if(info.containsKey(INFO_KEY_ONE))
            // Any nonzero value enables, e.g. 5 gives true and 0 gives false.
            enabled = !(info[INFO_KEY_ONE] == 0)
    }

}
