package tv.athena.live.streamaudience.audience

/**
 * Extra player configuration of a viewer player.
 */
open class PlayerExtendConfig
