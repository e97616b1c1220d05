package tv.athena.live.streambase.model

/**
 * A preloaded player handed over for reuse when joining a channel.
 */
class PlayerReuseInfo
