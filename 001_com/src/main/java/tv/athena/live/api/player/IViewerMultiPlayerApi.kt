/*
 * Declares a multi-seat viewer player: initVideoView lays out a container with seat locations and
 * an optional background, updateMultiVideoLayout lays it out again, and seats are filled by
 * position and uid, stopped singly or all together, and reassigned in batches.
 */
package tv.athena.live.api.player

import android.graphics.Bitmap
import android.util.Pair
import android.view.ViewGroup
import tv.athena.live.api.entity.VideoLocation
import tv.athena.live.api.player.callback.UpdateVideoSeatCallback

interface IViewerMultiPlayerApi {

    fun setZOrderOnTop(onTop: Boolean)

    fun setZOrderMediaOverlay(isMediaOverlay: Boolean)

    /**
     * Screenshot of the whole view; the overload below takes a seat index instead.
     */
    fun getVideoScreenshot(): Bitmap?
    fun getVideoScreenShot(seatIndex: Int): Bitmap?

    // Init

    fun initVideoView(
        videoContainer: ViewGroup,
        videoLocations: Array<VideoLocation>,
        videoBgLocation: VideoLocation?,
        videoBackground: Bitmap?
    )

    fun updateMultiVideoLayout(
        videoLocations: Array<VideoLocation>,
        videoBgLocation: VideoLocation?,
        videoBackground: Bitmap?
    )

    fun updateBackground(bitmap: Bitmap)

    /**
     * Position is an Int and uid a Long, the same types batchUpdateSeat expects as the second and
     * first members of each Pair.
     */
    fun playVideo(position: Int, uid: Long)

    fun stopVideoByUid(uid: Long)

    fun stopVideoByPosition(position: Int)

    /**
     * 停止所有视频播放
     */
    fun stopAll()

    fun release(needAudio: Boolean)

    /**
     * Enables or disables audio
     */
    fun setAudioEnable(enable: Boolean)

    fun isAudioEnable(): Boolean

    fun setVideoEnable(enable: Boolean)

    fun setUpdateSeatCallback(updateSeatCallback: UpdateVideoSeatCallback?)

    /**
     * 交换多人底部两个区域的uid
     *
     * @param positions seatIndex和uid数据
     */
    fun batchUpdateSeat(positions: List<Pair<Long, Int>>)
}
