/*
 * Supplies the same empty callback bodies as AbsPublisherEventHandlerEx, and its deprecation
 * message points business code to that class instead. It is abstract even though it leaves nothing
 * unimplemented, so it cannot be created directly and must be subclassed, even if only by an empty
 * object expression. Unlike AbsPublisherEventHandlerEx, it has no onNetworkQuality method. Because
 * it is only a PublisherEventHandlerEx, passing an instance to addPublisherEventHandler or
 * removePublisherEventHandler resolves to the deprecated overloads.
 */
package tv.athena.live.api.stream

import tv.athena.live.streamanagerchor.bean.OnPublisherLag
import tv.athena.live.streamanagerchor.bean.VideoEncoderType
import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats

/**
 * 任务：直播推流事件接口回调实现
 */
@Deprecated("业务请使用 AbsPublisherEventHandlerEx")
abstract class DefaultPublisherEventHandlerEx : PublisherEventHandlerEx {
    /**
     * 网络状态回调
     */
    override fun onConnectionStatus(status: Int) {}

    /**
     * 开始推流
     * @param streamType 推流类型，音频或视频
     */
    override fun onStartPublish(streamType: Int) {}

    /**
     * 结束推流
     * @param streamType 推流类型，音频或视频
     */
    override fun onStopPublish(streamType: Int) {}

    /**
     * 推流成功
     * @param streamType 推流类型，音频或视频
     */
    override fun onPublishSuccess(streamType: Int) {}

    /**
     * 推流失败
     * @param streamType 推流类型，音频或视频
     */
    override fun onPublishFailed(streamType: Int, code: Int, message: String?) {}

    /**
     * 推流鉴权失败
     * @param bPublish     true audio publish false video publish
     * @param bizAuthStreamType       子流的类型
     * @param bizAuthResult  鉴权结果
     */
    override fun onPublishAuthFailed(bPublish: Boolean, bizAuthStreamType: Int, bizAuthResult: Int) {}


    /**
     * 推流SDK鉴权结果事件回调
     *
     * @param result 鉴权结果
     */
    override fun onPublishSdkAuthResult(result: Int) {}


    /**
     * 推流滞后信息
     *
     * @param onPublisherLag           @OnPublisherLag
     */
    override fun onPublishLagNotify(onPublisherLag: OnPublisherLag?) {}

    /**
     * As in the rest of this class, an override here need not call super, because the default does
     * nothing.
     */
    override fun onSeiSendFail(failCode: Int) {
    }

    override fun onAudioCaptureErrorEvent(uid: Long, errorType: Int) {

    }

    override fun onVideoUploadRateEvent(bitrate: Int, frameRate: Int) {

    }

    /**
     * Nullable parameter, so overrides must handle a null encode type.
     */
    override fun onVideoEncodeType(encodeType: VideoEncoderType?) {

    }

    override fun onVideoPackBitrate(sendBitrate: Int, receiveBitrate: Int) {

    }

    override fun onVideoUploadPackageLossRate(txPacketLossRate: Int, lastmileDelay: Int) {
    }

    /**
     * 本地音频第一帧发送
     *
     * @param elapsed 耗时
     */
    override fun onFirstLocalAudioFrameSent(elapsed: Int) {}

    override fun onFirstLocalVideoFrameSent(elapsed: Int) {}
    override fun onVideoDownloadPackageLossRate(rxPacketLossRate: Int, lastmileDelay: Int) {

    }


    override fun onVideoEncodeResolution(width: Int, height: Int) {

    }

    /**
     * Nullable stats object, the same contract as the AbsPublisherEventHandlerEx version.
     */
    override fun onLocalVideoStats(ylkLocalVideoStats: YLKLocalVideoStats?) {

    }

    override fun onPublishAudioParams(thunderProfile: Int, params: String?) {
    }
}
