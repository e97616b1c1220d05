package tv.athena.live.streamaudience.model

/**
 * Key of a stream's business info in the audience buz-info map.
 */
class BuzInfoKey
