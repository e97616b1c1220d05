package tv.athena.live.player.bean

/**
 * Details of a player network request status (AbsPlayStatusListener.onPlayerNetRequestStatus).
 */
class NetRequestStatusInfoSM
