package tv.athena.live.api.simple

import tv.athena.live.streamaudience.audience.AudienceInfos
import tv.athena.live.streamaudience.ILivePlayer
import tv.athena.live.streamaudience.model.LiveInfo
import tv.athena.live.streamaudience.model.StreamQualityInfo

/**
 * 关心qos数据时使用
 *
 */
@Deprecated("业务请使用 AbsQosEventHandler")
open class SimpleQosEventHandler : ILivePlayer.QosEventListener {


    /**
     * 视频宽高变化
     *
     * @param info 视频宽高
     */
    override fun onVideoSizeChanged(player: ILivePlayer?, liveInfo: LiveInfo?, info: AudienceInfos.VideoSizeInfo?) {

    }

    /**
     * 一路流的视频帧率。
     *
     * @param fps 帧率信息
     */
    override fun onUpdateVideoFps(player: ILivePlayer?, liveInfo: LiveInfo?, fps: AudienceInfos.VideoFpsInfo?) {

    }

    /**
     * 统计每路视频码率值。
     *
     * @param bitRateInfo 码率信息
     */
    override fun onUpdateVideoBitrate(player: ILivePlayer?, liveInfo: LiveInfo?, bitRateInfo: AudienceInfos.VideoBitrateInfo?) {

    }

    /**
     * 首帧事件回调
     *
     * @param firstFrame 首帧包含信息
     */

    override fun onFirstFrameRenderNotify(player: ILivePlayer?, liveInfo: LiveInfo?, firstFrame: AudienceInfos.FirstFrameInfo?) {

    }

    /**
     * 播放内核线程首帧事件回调
     *
     * @param firstFrame 首帧包含信息
     */
    override fun onFirstFrameRenderPlayerThreadNotify(player: ILivePlayer?, liveInfo: LiveInfo?, firstFrame: AudienceInfos.FirstFrameInfo?) {

    }

    /**
     * 视频解码器首帧事件回调
     *
     * @param decoderInfo 解码器首帧包含信息
     */
    override fun onVideoDecoderNotify(player: ILivePlayer?, liveInfo: LiveInfo?, decoderInfo: AudienceInfos.VideoDecoderInfo?) {

    }

    /**
     * 视频是否存在
     *
     * @param hasVideo true -> 有数据回来，false -> 没有任何数据回来
     */
    override fun onVideoStatusChange(player: ILivePlayer?, liveInfo: LiveInfo?, hasVideo: Boolean) {

    }

    /**
     * 视频延迟情况的信息事件
     *
     * @param uid 用户 uid
     * @param playDelay 播放延迟
     */
    override fun onVideoPlayDelayInfoEvent(uid: Long, playDelay: Int) {

    }

    /**
     * 视频编码的最大最小分辨率范围回调
     *
     * @param videoEncodeInfoChange 视频编码分辨率范围
     */

    override fun onVideoEncodeInfoChange(player: ILivePlayer?, liveInfo: LiveInfo?, videoEncodeInfoChange: StreamQualityInfo.VideoEncodeInfo?) {

    }

    /**
     * 当前channel支持的清晰度列表回调
     * @param codeRateInfo：拉流清晰度信息结构体(StreamQualityInfo.CodeRateListInfo)
     */

    override fun onVideoCodeRateList(player: ILivePlayer?, liveInfo: LiveInfo?, codeRateInfo: StreamQualityInfo.CodeRateListInfo?) {

    }

    /**
     * 页面切换播放清晰度事件回调
     * @param codeRateInfo：切换清晰度结构体(StreamQualityInfo.CodeRateChangeInfo)
     */
    override fun onVideoCodeRateChange(player: ILivePlayer?, liveInfo: LiveInfo?, codeRateInfo: StreamQualityInfo.CodeRateChangeInfo?) {

    }

}
