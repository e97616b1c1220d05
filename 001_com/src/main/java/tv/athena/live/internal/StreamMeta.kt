/*
 * Sends whether the app is in the background to the stream publisher as a single extra metadata
 * entry, logging each call first.
 */
package tv.athena.live.internal

import tv.athena.live.api.log.LiveLog
import tv.athena.live.api.stream.ILiveStreamPublishApi

internal class StreamMeta(private val publishApi: ILiveStreamPublishApi) {

    private val tag = "StreamMeta"

    fun updateForeBackground(background: Boolean) {
        LiveLog.biz.info(tag, "updateForeBackground, background = $background")
        // Key 95 carries 1 for background and 0 for foreground.
        publishApi.setExtraMetaData(mapOf(Pair(95.toShort(), if (background) 1 else 0)))
    }
}
