package tv.athena.live.streamanagerchor

/**
 * A business-defined stream config passed to the publisher.
 */
open class CustomLiveConfig
