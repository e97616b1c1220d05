package tv.athena.live.api.videoid

/**
 * Base of the ids a video can be started by (StartVideoParams.videoId).
 */
abstract class AbsVideoId
