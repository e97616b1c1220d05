package tv.athena.live.player

/**
 * The media player behind a viewer's stream, as passed to AbsPlayStatusListener hooks.
 */
interface LivePlayer
