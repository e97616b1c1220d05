/*
 * Declares the calls a live publishing component exposes: starting and stopping audio, audio-group
 * and video publishing, switching quality, joining and leaving the media channel, attaching
 * business data and SEI info, and registering publisher and join-channel listeners. The start,
 * switch and custom-SEI calls return an Int, while the stop calls return nothing. Per their
 * comments, the default stop calls wait for authentication to finish, and the Boolean overload of
 * stopAudioPublish can skip that wait.
 */
package tv.athena.live.api.stream

import tv.athena.live.api.callback.JoinChannelListener
import tv.athena.live.api.entity.Duration
import tv.athena.live.api.entity.JoinChannelParam
import tv.athena.live.api.seibean.SeiData
import tv.athena.live.api.stream.param.PublishStreamParam
import tv.athena.live.api.stream.param.SwitchQualityParam
import tv.athena.live.streambase.api.IYLKLive

/**
 * 任务：推流业务组件接口
 *
 */
interface ILiveStreamPublishApi {

    /**
     * 开始音频推流
     * @param isFirstMic
     */
    fun startAudioPublish(isFirstMic: Boolean = true): Int

    fun isAudioGroupPublishMode(): Boolean

    /**
     * Takes an IYLKLive.MediaMode instead of the isFirstMic flag that startAudioPublish takes.
     */
    fun startAudioGroupPublish(mediaMode: IYLKLive.MediaMode): Int
    /**
     * AnchorConfig
     * 开始视频推流
     * @param param PublishStreamParam
     */
    fun startVideoPublish(param: PublishStreamParam): Int

    /**
     * 音频结束推流
     * 音频推流默认需要等待鉴权结束才能停止
     */
    fun stopAudioPublish()


    /**
     *停止音频推流
     * @param stopImmediately true 不等鉴权成功，直接停止
     */
    fun stopAudioPublish(stopImmediately: Boolean)

    /**
     * Group-mode parallel of stopAudioPublish(Boolean).
     */
    fun stopAudioGroupPublish(stopImmediately: Boolean)

    fun stopAudioGroupPublish()

    /**
     * 视频结束推流
     * 视频推流默认需要等待鉴权结束才能停止
     */
    fun stopVideoPublish()


    /**
     * 切换视频质量
     * @param param 目标切换质量配置
     */
    fun switchQuality(param: SwitchQualityParam): Int

    /**
     * 添加一条业务自定义消息
     *
     * @param buzMap 用户【异步】设置的自定义扩展信息，其它
     * 业务方不要在回调线程调用本接口，同时需要得到推流资源及引用
     * 计数才可以调，否则该接口对消息可靠性，稳定性没有保障;
     */
    fun updateBuzInfo(buzMap: Map<String, Any>)

    /**
     * 清除业务自定义消息
     *
     * @param buzInfoKeySet 用户【异步】设置的自定义扩展清理KEY列表，其它
     *
     *
     * 业务方不要在回调线程调用本接口，同时需要得到推流资源及引用
     * 计数才可以调，否则该接口对消息可靠性，稳定性没有保障;
     */
    fun clearBuzInfo(buzInfoKeySet: Set<String>?)

    fun leaveMediaChannel()

    fun updateAvpTokenWithExtra(token: Map<String, Any>)

    /**
     * Passes the uid and two channel strings directly, while the next overload, which its comment
     * recommends, takes a JoinChannelParam.
     */
    fun joinMediaChannel(uid: Long, topStr: String, subStr: String)

    /**
     * 强烈建议使用 joinMediaChannel(joinChannelParam: JoinChannelParam)
     *
     */
    fun joinMediaChannel(joinChannelParam: JoinChannelParam)

    /**
     * The selector is nullable, so the signature accepts null.
     */
    fun setAudioConfig(selector: IAudioConfigSelector?)

    /**
     * AbsPublisherEventHandlerEx also implements PublisherEventHandlerEx. So a call whose argument
     * is typed as the subclass resolves at compile time to the more specific, non-deprecated
     * overload.
     */
    @Deprecated("使用addPublisherEventHandler(handler: AbsPublisherEventHandlerEx)")
    fun addPublisherEventHandler(handler: PublisherEventHandlerEx)

    @Deprecated("removePublisherEventHandler(handler: AbsPublisherEventHandlerEx)")
    fun removePublisherEventHandler(handler: PublisherEventHandlerEx)


    /**
     * Handlers of this type also carry onNetworkQuality, which PublisherEventHandlerEx lacks.
     */
    fun addPublisherEventHandler(handler: AbsPublisherEventHandlerEx)

    fun removePublisherEventHandler(handler: AbsPublisherEventHandlerEx)


    /**
     *
     * 设置推流的自定义参数,会在推流鉴权过程中作为自定义参数上传
     *
     * @param extraMetaData will add extraMetaData extension
     */
    fun setExtraMetaData(extraMetaData: Map<Short, Int>)


    /**
     *
     * 添加获取joinChannel状态回调监听
     *
     */
    fun addJoinChannelListener(listener: JoinChannelListener)


    /**
     *
     * 取消获取joinChannel状态回调监听
     *
     */
    fun removeJoinChannelListener(listener: JoinChannelListener)

    /**
     * Takes raw, nullable bytes and returns nothing, unlike sendCustomSeiInfo, which takes
     * structured SeiData with a Duration and returns an Int.
     */
    fun sendSeiInfo(sei: ByteArray?)

    fun sendCustomSeiInfo(data: SeiData, duration: Duration): Int

    fun updateBusinessExtendParams(businessExtendParams: Map<String, Any>)

    fun removeSeiInfoByType(type: Int)
}
