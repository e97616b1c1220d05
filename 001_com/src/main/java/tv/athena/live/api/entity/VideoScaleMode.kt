package tv.athena.live.api.entity

/**
 * How the video is scaled into its view.
 */
enum class VideoScaleMode
