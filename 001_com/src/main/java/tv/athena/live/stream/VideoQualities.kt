/*
 * Holds the most recently set list of live configs in a singleton, and exposes it as VideoQuality
 * entries or looks up one config by gear.
 */
package tv.athena.live.stream

import tv.athena.live.api.entity.VideoQuality
import tv.athena.live.streamanagerchor.bean.LiveConfig

object VideoQualities {
    private var liveConfigs: List<LiveConfig>? = null
    fun setLiveConfigs(configs: List<LiveConfig>?): VideoQualities {
        liveConfigs = configs
        return this
    }

    /**
     * Rebuilt on each read, and a config counts as default only when isDefault equals 1.
     */
    val videoQualities: List<VideoQuality>?
        get() {
            if (liveConfigs == null) {
                return null
            }
            val list = ArrayList<VideoQuality>()
            for (config in liveConfigs!!) {
                list.add(VideoQuality(config.gear, config.name, config.isDefault == 1))
            }
            return list
        }

    /**
     * Returns the first config with a matching gear, or null.
     */
    fun findConfigByGear(gear: Int): LiveConfig? {
        if (liveConfigs != null) {
             for (config in liveConfigs!!) {
                if (config.gear == gear) {
                    return config
                }
            }
        }
        return null
    }
}
