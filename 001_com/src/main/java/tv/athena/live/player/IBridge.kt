package tv.athena.live.player

/**
 * Bridge to the VOD player held in BridgeRepo.
 */
interface IBridge
