package tv.athena.live.internal

import tv.athena.live.api.LiveConfigSwitchCallback
import tv.athena.live.api.log.LiveLog
import tv.athena.live.streamanagerchor.bean.LiveConfig

class LinkMicLiveConfigSwitchCallback : LiveConfigSwitchCallback {
    companion object {
        private const val TAG = "LinkMicLiveConfigSwitchCallback"
    }

    /**
     * 从缓存的 LiveConfig 中选出开播使用的 LiveConfig：第一个 gear 为 1 的 LiveConfig
     *
     * @param liveConfigs 缓存的所有 LiveConfig，不为空
     * @return 当前开播的 LiveConfig
     */
    override fun getLiveConfig(liveConfigs: List<LiveConfig>): LiveConfig? {
        LiveLog.biz.info(TAG, "switchLiveConfig called, liveConfigs = $liveConfigs")
        // Only the first match counts. With no entry where gear == 1, the result is null, and
        // LiveConfigFactory falls back to isDefault and then to the first entry.
        return liveConfigs.find { it.gear == 1 }
    }
}
