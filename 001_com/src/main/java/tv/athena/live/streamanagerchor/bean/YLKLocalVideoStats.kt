package tv.athena.live.streamanagerchor.bean

/**
 * Local video publish statistics reported by the publisher.
 */
class YLKLocalVideoStats
