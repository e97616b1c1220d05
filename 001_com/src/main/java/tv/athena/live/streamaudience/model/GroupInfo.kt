package tv.athena.live.streamaudience.model

/**
 * A stream group of the channel (AbsLiveInfoChangeListener add/remove sets).
 */
class GroupInfo
