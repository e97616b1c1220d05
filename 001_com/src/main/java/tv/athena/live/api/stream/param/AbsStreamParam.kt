/*
 * Holds settings shared by stream parameters: an Int type, a config mode defaulting to NORMAL, an
 * optional callback and an optional extra map.
 */
package tv.athena.live.api.stream.param

import tv.athena.live.api.LiveConfigSwitchCallback
import tv.athena.live.streamanagerchor.bean.AnchorLiveConfigMode

abstract class AbsStreamParam {
    var type: Int = 0
    var configMode: AnchorLiveConfigMode = AnchorLiveConfigMode.NORMAL
    var liveConfigSwitchCallback: LiveConfigSwitchCallback? = null
    var extraMap: Map<String, Any>? = null

    /**
     * Subclasses that do not override this still print the AbsStreamParam label.
     */
    override fun toString(): String {
        return "AbsStreamParam(type=$type, configMode=$configMode, liveConfigSwitchCallback=$liveConfigSwitchCallback, extraMap=$extraMap)"
    }
}
