package tv.athena.live.streamanagerchor.observer

/**
 * Receiver of captured video textures.
 */
interface VideoTextureObserver
