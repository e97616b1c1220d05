package tv.athena.live.streamanagerchor

/**
 * The stream publisher as seen by PublisherCallbackDispatcher: it reports its events to one
 * handler.
 */
interface PublisherEventSource {
    fun setEventHandler(handler: PublisherEventHandler?)
}
