package tv.athena.live.room.api

/**
 * The room engine's network part.
 */
interface INetworkProvider
