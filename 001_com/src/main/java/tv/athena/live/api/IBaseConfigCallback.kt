package tv.athena.live.api

/**
 * Receiver of configs requested through ConfigSynchroniseV2.requestConfigs.
 */
interface IBaseConfigCallback
