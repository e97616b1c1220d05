/*
 * Fans out publisher events from one PublisherEventSource to any number of registered handler
 * listeners. Constructing the dispatcher makes it the source's event handler. Each overridden
 * callback then may log and passes the same arguments to every handler in the set through
 * dispatch. Handlers can be added or removed at any time, and release empties the set. Start,
 * stop, success and failure logs add uid, sid, ssid and service environment, read from the channel
 * API when the line is logged.
 */
package tv.athena.live.api.stream

import java.util.concurrent.CopyOnWriteArraySet
import tv.athena.live.api.ILiveKitChannelComponentApi
import tv.athena.live.api.Releasable
import tv.athena.live.api.log.LiveLog
import tv.athena.live.request.env.ServiceEnv
import tv.athena.live.streamanagerchor.PublisherEventHandler
import tv.athena.live.streamanagerchor.PublisherEventSource
import tv.athena.live.streamanagerchor.bean.OnPublisherLag
import tv.athena.live.streamanagerchor.bean.VideoEncoderType
import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats

class PublisherCallbackDispatcher(publisher: PublisherEventSource, val livekitChannelApi: ILiveKitChannelComponentApi) : PublisherEventHandler(), Releasable {

    /**
     * Copy-on-write, so dispatch iterates a snapshot: a handler may add or remove handlers inside
     * a callback without a ConcurrentModificationException, and the change applies from the next
     * event. Adding the same handler twice keeps one entry.
     */
    private val mCallbackSet: CopyOnWriteArraySet<PublisherEventHandlerEx> = CopyOnWriteArraySet()

    init {
        // This set must already exist when the publisher gets `this`, which holds because the
        // field is declared above this init block. Events arriving right after registration then
        // find a ready set.
        publisher.setEventHandler(this)
    }

    override fun release() {
        // Only clears the handlers and does not detach from the publisher, so later events still
        // arrive here but reach no one.
        mCallbackSet.clear()
    }

    /**
     * Both overloads store into the same set. An AbsPublisherEventHandlerEx argument binds to this
     * more specific overload.
     */
    fun addPublishCallback(handler: AbsPublisherEventHandlerEx) {
        LiveLog.i(TAG, "addPublishCallback， handler = $handler")
        mCallbackSet.add(handler)
    }

    @Deprecated("后续要删掉")
    fun addPublishCallback(handler: PublisherEventHandlerEx) {
        LiveLog.i(TAG, "addPublishCallback， handler = $handler")
        mCallbackSet.add(handler)
    }

    fun removePublishCallback(handler: AbsPublisherEventHandlerEx) {
        LiveLog.i(TAG, "removePublishCallback， handler = $handler")
        mCallbackSet.remove(handler)
    }

    @Deprecated("后续要删掉")
    fun removePublishCallback(handler: PublisherEventHandlerEx) {
        LiveLog.i(TAG, "removePublishCallback， handler = $handler")
        mCallbackSet.remove(handler)
    }

    /**
     * Runs action with each handler as receiver, so unqualified calls inside the callers' lambdas
     * hit the handler's method, not this dispatcher's override. An exception thrown by one handler
     * propagates and skips the handlers after it.
     */
    private fun dispatch(action: PublisherEventHandlerEx.() -> Unit) {
        for (handler in mCallbackSet) {
            action(handler)
        }
    }

    override fun onAudioCaptureErrorEvent(uid: Long, errorType: Int) {
        LiveLog.e(TAG, "pcd==onAudioCaptureErrorEvent, uid = $uid, errorType = $errorType")
        dispatch {
            onAudioCaptureErrorEvent(uid, errorType)
        }
    }

    override fun onConnectionStatus(status: Int) {
        dispatch {
            onConnectionStatus(status)
        }
    }

    override fun onFirstLocalAudioFrameSent(elapsed: Int) {
        dispatch {
            onFirstLocalAudioFrameSent(elapsed)
        }
    }

    override fun onFirstLocalVideoFrameSent(elapsed: Int) {
        dispatch {
            onFirstLocalVideoFrameSent(elapsed)
        }
    }

    override fun onLocalVideoStats(ylkLocalVideoStats: YLKLocalVideoStats?) {
        dispatch {
            onLocalVideoStats(ylkLocalVideoStats)
        }
    }

    override fun onNetworkQuality(uid: String?, txQuality: Int, rxQuality: Int) {
        // only handlers derived from AbsPublisherEventHandlerEx receive network quality
        dispatch {
            // Handlers of the plain PublisherEventHandlerEx type are skipped silently for this
            // event.
            if (this is AbsPublisherEventHandlerEx) {
                this.onNetworkQuality(uid, txQuality, rxQuality)
            }
        }
    }

    override fun onPreStopPublish(streamType: Int) {
        // Pre-stop is reported to handlers as onStopPublish, with its log line, so they see the
        // stop at pre-stop time.
        onStopPublish(streamType)
    }

    override fun onPublishAudioParams(thunderProfile: Int, params: String?) {
        dispatch {
            onPublishAudioParams(thunderProfile, params)
        }
    }

    override fun onPublishAuthFailed(bPublish: Boolean, bizAuthStreamType: Int, bizAuthResult: Int) {
        // Only the value 1 is named Video. Any other value, for example 2, is logged as Audio. The
        // raw int is still what handlers receive.
        val bizAuthStreamTypeName = if (bizAuthStreamType == 1) {
            "Video"
        } else {
            "Audio"
        }
        LiveLog.e(TAG, "onPublishAuthFailed, isPublish = $bPublish, bizAuthStreamType = $bizAuthStreamTypeName, bizAuthResult = $bizAuthResult")
        dispatch {
            onPublishAuthFailed(bPublish, bizAuthStreamType, bizAuthResult)
        }
    }

    override fun onPublishFailed(streamType: Int, code: Int, message: String?) {
        LiveLog.e(TAG, "pcd==onPublishFailed, streamType = ${streamTypeToStr(streamType)}, code = $code, message = $message, ${getBasicLogInfo()}")
        dispatch {
            onPublishFailed(streamType, code, message)
        }
    }

    override fun onPublishLagNotify(onPublisherLag: OnPublisherLag?) {
        dispatch {
            onPublishLagNotify(onPublisherLag)
        }
    }

    /**
     * This result is never forwarded to handlers. It is only logged, and 10007 is not even logged.
     */
    override fun onPublishSdkAuthResult(result: Int) {
        // result 10007 is not logged
        if (result == 10007) {
            return
        }
        LiveLog.i(TAG, "onPublishSdkAuthResult result=$result")
    }

    override fun onPublishSuccess(streamType: Int) {
        LiveLog.i(TAG, "pcd==onPublishSuccess, streamType = ${streamTypeToStr(streamType)}, ${getBasicLogInfo()}")
        dispatch {
            onPublishSuccess(streamType)
        }
    }

    override fun onSeiSendFail(failCode: Int) {
        dispatch {
            onSeiSendFail(failCode)
        }
    }

    /**
     * Not an override, so it fires only when called directly, not from the publisher source.
     */
    fun onStartPublish(streamType: Int) {
        LiveLog.i(TAG, "pcd==onStartPublish, streamType = ${streamTypeToStr(streamType)}, ${getBasicLogInfo()}")
        dispatch {
            onStartPublish(streamType)
        }
    }

    fun onStopPublish(streamType: Int) {
        LiveLog.i(TAG, "pcd==onStopPublish, streamType = ${streamTypeToStr(streamType)}, ${getBasicLogInfo()}")
        dispatch {
            onStopPublish(streamType)
        }
    }

    override fun onVideoDownloadPackageLossRate(rxPacketLossRate: Int, lastmileDelay: Int) {
        dispatch {
            onVideoDownloadPackageLossRate(rxPacketLossRate, lastmileDelay)
        }
    }

    override fun onVideoEncodeResolution(width: Int, height: Int) {
        dispatch {
            onVideoEncodeResolution(width, height)
        }
    }

    override fun onVideoEncodeType(encodeType: VideoEncoderType?) {
        dispatch {
            onVideoEncodeType(encodeType)
        }
    }

    override fun onVideoPackBitrate(sendBitrate: Int, receiveBitrate: Int) {
        dispatch {
            onVideoPackBitrate(sendBitrate, receiveBitrate)
        }
    }

    override fun onVideoUploadPackageLossRate(txPacketLossRate: Int, lastmileDelay: Int) {
        dispatch {
            onVideoUploadPackageLossRate(txPacketLossRate, lastmileDelay)
        }
    }

    override fun onVideoUploadRateEvent(bitrate: Int, frameRate: Int) {
        dispatch {
            onVideoUploadRateEvent(bitrate, frameRate)
        }
    }

    private fun getBasicLogInfo(): String {
        // Channel info may be null, in which case sid and ssid print as "null".
        val channeInfo = livekitChannelApi.getChannelInfo()
        val uid = livekitChannelApi.getYLKLive().uid
        val currentServiceEnv = ServiceEnv.Current.name()
        return " uid = $uid, sid = ${channeInfo?.sid}, ssid = ${channeInfo?.ssid}, currentServiceEnv = $currentServiceEnv"
    }

    private fun streamTypeToStr(streamType: Int): String {
        // Unlisted codes fall to "Unknown": 5 gives "BcAudio", while 4 gives "Unknown".
        return when(streamType) {
            1 -> "Audio"
            2 -> "Video"
            5 -> "BcAudio"
            3 -> "Group"
            else -> "Unknown"
        }
    }

    companion object {
        private const val TAG = "PublisherCallbackDispatcher"
    }

}
