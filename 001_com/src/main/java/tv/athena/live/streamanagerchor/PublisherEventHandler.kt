/*
 * Gives every publisher event as an open no-op hook, so a subclass overrides only what it needs.
 * Each PublisherEventListener callback has a hook here with the same name and signature.
 * onNetworkQuality and onPreStopPublish exist only in this class. The hooks are sorted
 * alphabetically.
 */
package tv.athena.live.streamanagerchor

import tv.athena.live.streamanagerchor.bean.OnPublisherLag
import tv.athena.live.streamanagerchor.bean.VideoEncoderType
import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats

/**
 * Event handler set on the stream publisher (PublisherEventSource.setEventHandler).
 * Every callback is empty by default.
 */
open class PublisherEventHandler {
    open fun onAudioCaptureErrorEvent(uid: Long, errorType: Int) {
    }

    open fun onConnectionStatus(status: Int) {
    }

    open fun onFirstLocalAudioFrameSent(elapsed: Int) {
    }

    open fun onFirstLocalVideoFrameSent(elapsed: Int) {
    }

    /**
     * The stats object may be null, so an override must check before use.
     */
    open fun onLocalVideoStats(ylkLocalVideoStats: YLKLocalVideoStats?) {
    }

    /**
     * This hook has no counterpart in PublisherEventListener, and uid arrives as a nullable
     * string.
     */
    open fun onNetworkQuality(uid: String?, txQuality: Int, rxQuality: Int) {
    }

    /**
     * This is the other hook with no PublisherEventListener counterpart.
     */
    open fun onPreStopPublish(streamType: Int) {
    }

    open fun onPublishAudioParams(thunderProfile: Int, params: String?) {
    }

    open fun onPublishAuthFailed(bPublish: Boolean, bizAuthStreamType: Int, bizAuthResult: Int) {
    }

    open fun onPublishFailed(streamType: Int, code: Int, message: String?) {
    }

    open fun onPublishLagNotify(onPublisherLag: OnPublisherLag?) {
    }

    open fun onPublishSdkAuthResult(result: Int) {
    }

    open fun onPublishSuccess(streamType: Int) {
    }

    open fun onSeiSendFail(failCode: Int) {
    }

    open fun onVideoDownloadPackageLossRate(rxPacketLossRate: Int, lastmileDelay: Int) {
    }

    open fun onVideoEncodeResolution(width: Int, height: Int) {
    }

    open fun onVideoEncodeType(encodeType: VideoEncoderType?) {
    }

    open fun onVideoPackBitrate(sendBitrate: Int, receiveBitrate: Int) {
    }

    open fun onVideoUploadPackageLossRate(txPacketLossRate: Int, lastmileDelay: Int) {
    }

    open fun onVideoUploadRateEvent(bitrate: Int, frameRate: Int) {
    }
}
