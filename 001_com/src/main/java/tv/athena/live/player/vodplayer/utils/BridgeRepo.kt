/*
 * Holds one global, nullable IBridge that callers set and read directly.
 */
package tv.athena.live.player.vodplayer.utils

import tv.athena.live.player.IBridge

object BridgeRepo {
    var bridge: IBridge? = null
}
