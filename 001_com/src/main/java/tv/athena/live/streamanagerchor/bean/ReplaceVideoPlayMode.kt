package tv.athena.live.streamanagerchor.bean

/**
 * How a replacement video file is played (ReplaceVideoInfo.playMode).
 */
enum class ReplaceVideoPlayMode {
    LOOP
}
