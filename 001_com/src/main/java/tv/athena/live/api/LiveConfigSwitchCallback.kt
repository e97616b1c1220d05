package tv.athena.live.api

import tv.athena.live.streamanagerchor.bean.LiveConfig

/**
 * Business-side choice of the LiveConfig to publish with, out of the candidates for a live type;
 * null lets LiveConfigFactory fall back to the default entry.
 */
interface LiveConfigSwitchCallback {
    fun getLiveConfig(liveConfigs: List<LiveConfig>): LiveConfig?
}
