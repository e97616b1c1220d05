package tv.athena.live.streamanagerchor.bean

/**
 * Orientation of the captured or published video.
 */
enum class VideoOrientation
