package tv.athena.live.api.player.callback

/**
 * Told when the multi-seat player updates its video seats.
 */
interface UpdateVideoSeatCallback
