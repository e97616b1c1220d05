package tv.athena.live.api

/**
 * Host log sink passed in CommonConfig.logDelegate.
 */
interface ILogDelegate
