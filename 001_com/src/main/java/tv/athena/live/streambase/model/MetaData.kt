package tv.athena.live.streambase.model

/**
 * Extra meta data attached to a published stream.
 */
open class MetaData
