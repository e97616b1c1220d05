package tv.athena.live.api.stream

import tv.athena.live.streamanagerchor.bean.LiveConfig

/**
 * Told when the LiveConfig in use changes (LiveConfigHolder).
 */
interface LiveConfigChangeListener {
    fun onLiveConfigUpdate(liveConfig: LiveConfig?)
}
