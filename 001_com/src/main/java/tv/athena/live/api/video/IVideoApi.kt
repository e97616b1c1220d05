package tv.athena.live.api.video

import android.graphics.Bitmap
import tv.athena.live.player.VideoScreenShotCallback
import tv.athena.live.player.VodStatisticsProxy
import tv.athena.live.streamaudience.model.VideoGearInfo

/**
 * 任务：视频模块对外接口抽象
 *
 */
interface IVideoApi {

    /**
     * 设置解码类型, 是否采用硬件解码.
     *
     * @param decodeType 硬解类型
     */
    fun setDecodeType(decodeType: Int)

    /**
     *  超低延时播放开关
     *
     * @param enable : false 关闭; true 打开
     */
    fun enableFastAccess(enable: Boolean)

    /**
     * rts smooth switch
     * @param enable
     */
    fun enableRtsSmoothSwitch(enable: Boolean)

    /**
     * This is a separate toggle from enableRtsSmoothSwitch above. Each flag is set by its own
     * call.
     */
    fun enableSmoothSwitch(enable: Boolean)

    /**
     * 设置切换线路质量策略
     *
     */
    fun setQualitySwitchStrategy(strategy: Int)

    /**
     * 获取视频截图
     *
     * @param seatIndex 机位索引
     */
    fun getVideoScreenShot(seatIndex: Int = -1): Bitmap?

    fun getVideoScreenShot(seatIndex: Int, screenShotCallback: VideoScreenShotCallback)


    /**
     * 视频播放
     */
    fun enableVideo(enable: Boolean)

    /**
     * This parameter is used to set the CDN dns resolution.
     *
     * @param enable The button used to set the CDN Local DNS function.
     */
    fun enableCdnLocalDns(enable: Boolean)


    /**
     * 设置统计代理
     */
    fun setVodStatisticsProxy(statisticsProxy: VodStatisticsProxy?)


    /**
     * 切换视频线路和码流 带https
     *
     * @param quality 切换的线路和码流
     * @param videoLine 切换到的线路
     * @param source 切换路径
     * @param useHttps  是否使用https
     */
    fun switchQuality(quality: VideoGearInfo, videoLine: Int, source: Int, useHttps: Boolean)

    /**
     * 切换视频线路和码流
     *
     * @param quality 切换的线路和码流
     * @param videoLine 切换到的线路
     * @param source 切换路径
     */
    fun switchQuality(quality: VideoGearInfo, videoLine: Int, source: Int)


    /**
     * 设置音量
     *
     * @param audioVolume 音频音量大小
     */
    fun setAudioVolume(audioVolume: Int)


    /**
     * 设置默认的视频线路
     *
     * @param videoLine 视频线路
     */
    fun setDefaultVideoLine(videoLine: Int)

    /**
     * 设置默认的视频清晰度
     *
     * @param quality 视频清晰度
     */
    fun setDefaultVideoQuality(quality: VideoGearInfo)
}
