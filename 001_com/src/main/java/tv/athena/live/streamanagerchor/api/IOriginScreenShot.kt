package tv.athena.live.streamanagerchor.api

/**
 * Receiver of a screenshot of the original (unprocessed) camera picture.
 */
interface IOriginScreenShot
