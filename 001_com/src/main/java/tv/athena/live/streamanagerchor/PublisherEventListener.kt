/*
 * Lists the publisher's events as abstract callbacks, so an implementer must handle all eighteen.
 * Each callback has an open hook with the same name and signature in PublisherEventHandler, which
 * adds onNetworkQuality and onPreStopPublish.
 */
package tv.athena.live.streamanagerchor

import tv.athena.live.streamanagerchor.bean.OnPublisherLag
import tv.athena.live.streamanagerchor.bean.VideoEncoderType
import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats

/**
 * Events of the stream publisher: connection, publish result/auth, lag, encoder and upload stats.
 */
interface PublisherEventListener {
    /**
     * The order here differs from PublisherEventHandler's alphabetical order, so match hooks by
     * name, not position.
     */
    fun onConnectionStatus(status: Int)
    fun onPublishSuccess(streamType: Int)
    fun onPublishFailed(streamType: Int, code: Int, message: String?)
    fun onPublishAuthFailed(bPublish: Boolean, bizAuthStreamType: Int, bizAuthResult: Int)
    fun onPublishSdkAuthResult(result: Int)
    /**
     * The lag payload may be null, as may the encoder-type and local-stats payloads below.
     */
    fun onPublishLagNotify(onPublisherLag: OnPublisherLag?)
    fun onSeiSendFail(failCode: Int)
    fun onAudioCaptureErrorEvent(uid: Long, errorType: Int)
    fun onVideoUploadRateEvent(bitrate: Int, frameRate: Int)
    fun onVideoEncodeType(encodeType: VideoEncoderType?)
    fun onVideoPackBitrate(sendBitrate: Int, receiveBitrate: Int)
    fun onVideoUploadPackageLossRate(txPacketLossRate: Int, lastmileDelay: Int)
    fun onFirstLocalAudioFrameSent(elapsed: Int)
    fun onFirstLocalVideoFrameSent(elapsed: Int)
    fun onVideoDownloadPackageLossRate(rxPacketLossRate: Int, lastmileDelay: Int)
    fun onVideoEncodeResolution(width: Int, height: Int)
    fun onLocalVideoStats(ylkLocalVideoStats: YLKLocalVideoStats?)
    fun onPublishAudioParams(thunderProfile: Int, params: String?)
}
