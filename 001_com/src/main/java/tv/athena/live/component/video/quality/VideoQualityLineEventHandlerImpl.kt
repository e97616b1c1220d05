/*
 * Keeps the current video quality, source and line and passes each change on to registered
 * listeners. notifyChange stores the three values, sorts the offered lines by lineSort and picks a
 * display name for the active line. It then calls every listener with these values and a map
 * holding the live info and the player. The getters only return the last stored values, so they
 * show the initial ones until the first complete notifyChange.
 */
package tv.athena.live.component.video.quality

import java.util.Collections

import tv.athena.live.api.video.quality.IVideoQualityLineEventHandler
import tv.athena.live.api.video.quality.VideoQualityLineChangeListener
import tv.athena.live.streamaudience.ILivePlayer
import tv.athena.live.streamaudience.audience.streamline.YLKLineInfo
import tv.athena.live.streamaudience.model.LiveInfo
import tv.athena.live.streamaudience.model.VideoGearInfo
import tv.athena.live.utils.ALog

class VideoQualityLineEventHandlerImpl : IVideoQualityLineEventHandler {

    /**
     * A synchronized set, so adding the same listener twice has no effect; notifyChange copies it
     * under its lock before calling out.
     */
    private val listeners = Collections.synchronizedSet(mutableSetOf<VideoQualityLineChangeListener>())

    /**
     * -1 means no line has been reported yet; source starts at 0 and quality at null.
     */
    private var currentVideoLine = -1

    private var currentVideoSource: Int = 0

    private var currentVideoQuality: VideoGearInfo? = null

    override fun addVideoQualityLineChangeListener(listener: VideoQualityLineChangeListener?) {
        ALog.info(TAG, "addVideoQualityLineChangeListener() called with: listener = $listener")
        if (listener != null) {
            listeners.add(listener)
        }
    }

    override fun removeVideoQualityLineChangeListener(listener: VideoQualityLineChangeListener?) {
        ALog.info(TAG, "removeVideoQualityLineChangeListener() called with: listener = $listener")
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    override fun getCurrentVideoLine(): Int {
        ALog.info(TAG, "getCurrentVideoLine() called: $currentVideoLine")
        return currentVideoLine
    }

    override fun getCurrentVideoSource(): Int {
        ALog.info(TAG, "getCurrentVideoSource() called: $currentVideoSource")
        return currentVideoSource
    }

    override fun getCurrentVideoQuality(): VideoGearInfo? {
        ALog.info(TAG, "getCurrentVideoQuality called: $currentVideoQuality")
        return currentVideoQuality
    }

    fun notifyChange(
        player: ILivePlayer,
        info: LiveInfo?,
        videoSource: Int,
        videoLine: Int,
        videoQuality: VideoGearInfo?,
        lines: MutableList<YLKLineInfo>?
    ) {
        // A null info, quality or lines list ends the call before any field changes or listener
        // runs, so the previous values stay in place.
        val yLiveInfo = info ?: return

        val yVideoQuality = videoQuality ?: return

        val yLines = lines ?: return

        updateVideoQuality(yVideoQuality)

        updateVideoSource(videoSource)

        updateVideoLine(videoLine)

        if (yLines.size > 1) {
            // Sorts the caller's own list in place, so the caller also sees the new order.
            yLines.sortBy {
                it.line.lineSort
            }
        }

        val infoMap = mutableMapOf<String, Any>()
        infoMap["liveInfo"] = yLiveInfo
        infoMap["player"] = player

        // the last named line matching both line and source wins, otherwise a default name
        val sourceName = yLines.lastOrNull { it.line.lineNo == videoLine &&
                it.line.source == videoSource &&
                it.line.lineName != null }?.line?.lineName ?: "线路$videoLine"

        // Iterating a copy taken under the set's lock lets listeners add or remove themselves
        // during dispatch, and callbacks run outside the lock.
        for (listener in synchronized(listeners) { listeners.toList() }) {
            listener.onVideoQualityLineChange(
                videoQuality = yVideoQuality,
                videoLine = videoLine,
                videoSource = videoSource,
                sourceName =sourceName,
                allLines = yLines,
                info = infoMap
            )
        }
    }

    private fun updateVideoLine(videoLine: Int) {
        ALog.info(TAG, "updateVideoLine from $currentVideoLine to $videoLine")
        currentVideoLine = videoLine
    }

    private fun updateVideoSource(videoSource: Int) {
        ALog.info(TAG, "updateVideoSource from $currentVideoSource to $videoSource")
        currentVideoSource = videoSource
    }

    private fun updateVideoQuality(videoGear: VideoGearInfo) {
        ALog.info(TAG, "updateVideoGear from $currentVideoQuality to $videoGear")
        currentVideoQuality = videoGear
    }

    companion object {
        private const val TAG = "VideoQualityLineEventHandlerImpl"
    }
}
