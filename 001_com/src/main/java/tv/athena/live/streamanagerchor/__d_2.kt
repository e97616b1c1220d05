package tv.athena.live.streamanagerchor

/**
 * The stream publisher as seen by PublisherCallbackDispatcher (name as the callers use it): it
 * reports its events to one handler.
 */
interface __d_2 {
    fun setEventHandler(handler: __1_2?)
}
