package tv.athena.live.streamaudience.model

/**
 * Line (CDN access point) information of a stream returned by the stream-line service.
 */
class StreamLineInfo
