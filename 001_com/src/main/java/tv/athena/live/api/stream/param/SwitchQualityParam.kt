/*
 * Carries the type, config mode (NORMAL by default) and optional callback for switchQuality. It
 * repeats AbsStreamParam's fields without extending it and has no extraMap.
 */
package tv.athena.live.api.stream.param

import tv.athena.live.api.LiveConfigSwitchCallback
import tv.athena.live.streamanagerchor.bean.AnchorLiveConfigMode

class SwitchQualityParam {
    var type: Int = 0
    var configMode: AnchorLiveConfigMode = AnchorLiveConfigMode.NORMAL
    var liveConfigSwitchCallback: LiveConfigSwitchCallback? = null

    override fun toString(): String {
        return "SwitchQualityParam(type=$type, configMode=$configMode, liveConfigSwitchCallback=$liveConfigSwitchCallback)"
    }
}
