package tv.athena.live.streambase.model

/**
 * A preloaded stream-info result handed over when joining a channel.
 */
class PlayStartResult
