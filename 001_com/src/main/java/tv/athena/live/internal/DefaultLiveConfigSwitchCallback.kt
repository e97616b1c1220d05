package tv.athena.live.internal

import tv.athena.live.api.LiveConfigSwitchCallback
import tv.athena.live.api.log.LiveLog
import tv.athena.live.streamanagerchor.bean.LiveConfig

class DefaultLiveConfigSwitchCallback : LiveConfigSwitchCallback {
    companion object {
        private const val TAG = "DefaultLiveConfigSwitchCallback"
    }

    /**
     * 从缓存的 LiveConfig 中选出开播使用的 LiveConfig：第一个 isDefault 为 1 的 LiveConfig
     *
     * @param liveConfigs 缓存的所有 LiveConfig，不为空
     * @return 当前开播的 LiveConfig
     */
    override fun getLiveConfig(liveConfigs: List<LiveConfig>): LiveConfig? {
        LiveLog.biz.info(TAG, "switchLiveConfig called, liveConfigs = $liveConfigs")
        // Returns null when no entry has isDefault == 1. LiveConfigFactory then falls back to the
        // first entry.
        return liveConfigs.find { it.isDefault == 1 }
    }
}
