package tv.athena.live.common

/**
 * Base of a config object filled by an IConfigConsumer.
 */
open class BaseConfig
