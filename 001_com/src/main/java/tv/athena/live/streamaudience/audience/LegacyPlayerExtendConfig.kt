package tv.athena.live.streamaudience.audience

/**
 * Older form of the extra player configuration.
 */
open class LegacyPlayerExtendConfig
