package tv.athena.live.streamanagerchor

import tv.athena.live.streamanagerchor.bean.LiveConfig

/**
 * The stream publisher as seen by LiveConfigHolder: tells the LiveConfig it publishes with.
 */
interface IPublisher {
    fun getLiveConfig(): LiveConfig?
}
