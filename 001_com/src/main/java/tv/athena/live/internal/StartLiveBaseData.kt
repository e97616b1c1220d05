package tv.athena.live.internal

/**
 * What a started live session shares with its heartbeat (HeartbeatFactory.createHeartbeat).
 */
class StartLiveBaseData
