package tv.athena.live.streamaudience.model

/**
 * Channel-wide audio control pushed to the audience.
 */
class ChannelControlInfo
