/*
 * Converts statistics and notification payloads from the Thunder SDK's ThunderEventHandler and
 * ThunderNotification types into the matching AthThunderEventHandler and AthThunderNotification
 * types. Every converter works the same way: a null input goes through ?.let and returns null, and
 * a non-null input yields a newly built target whose fields are filled one by one from the source.
 * The converters share no state and need no call order, so each can be used on its own from any
 * callback.
 */
package tv.athena.live.thunderimpl.converter

import com.thunder.livesdk.ThunderEventHandler
import com.thunder.livesdk.ThunderNotification
import tv.athena.live.thunderapi.AthThunderEventHandler
import tv.athena.live.thunderapi.entity.AthThunderNotification

class AthConverter {

    /**
     * Because the converters sit in the companion object, callers write
     * AthConverter.convertRoomStats(...) and the like without creating an AthConverter.
     */
    companion object {

        // 房间统计信息
        fun convertRoomStats(roomStats: ThunderEventHandler.RoomStats?): AthThunderEventHandler.RoomStats? {
            // For a null roomStats the safe call returns null at once; otherwise let builds the
            // result from the non-null value it.
            return roomStats?.let {
                AthThunderEventHandler.RoomStats().apply {
                    // Only temp is carried over, and every other field of the target keeps the
                    // value its no-argument constructor gave it.
                    temp = it.temp
                }
            }
        }

        /**
         * Unlike the other converters this one fills its result through a constructor rather than
         * apply, passing all eighteen values in one call.
         */
        fun convertNotificationRoomStats(roomStats: ThunderNotification.RoomStats?): AthThunderNotification.RoomStats? {
            return roomStats?.let {
                // The arguments go by position, so their order must follow the constructor's
                // parameter order; if two neighbours such as txBitrate and rxBitrate share a type,
                // swapping them would still compile and would silently exchange the sent and
                // received figures.
                AthThunderNotification.RoomStats(
                    it.totalDuration,
                    it.txBitrate,
                    it.rxBitrate,
                    it.txBytes,
                    it.rxBytes,
                    it.txAudioBytes,
                    it.rxAudioBytes,
                    it.txVideoBytes,
                    it.rxVideoBytes,
                    it.txAudioBitrate,
                    it.rxAudioBitrate,
                    it.txVideoBitrate,
                    it.rxVideoBitrate,
                    it.lastmileDelay,
                    it.txPacketLossRate,
                    it.rxPacketLossRate,
                    it.serverIpType,
                    it.localIpStack
                )
            }
        }

        // 音频状态通知
        fun convertAudioVolumeInfo(audioVolumeInfo: ThunderEventHandler.AudioVolumeInfo?): AthThunderEventHandler.AudioVolumeInfo? {
            // A null audioVolumeInfo gives null rather than an empty info object, so callers must
            // handle the null case.
            return audioVolumeInfo?.let {
                AthThunderEventHandler.AudioVolumeInfo().apply {
                    pts = it.pts
                    uid = it.uid
                    volume = it.volume
                }
            }
        }

        // 本地视频发送统计
        fun convertLocalVideoStats(localVideoStats: ThunderEventHandler.LocalVideoStats?): AthThunderEventHandler.LocalVideoStats? {
            // Each sending, encoding and configuration figure is assigned by hand, so a field
            // added to either class has to be added here too, or the target keeps its constructed
            // value.
            return localVideoStats?.let {
                AthThunderEventHandler.LocalVideoStats().apply {
                    sentBitrate = it.sentBitrate
                    sentFrameRate = it.sentFrameRate
                    renderOutputFrameRate = it.renderOutputFrameRate
                    targetBitRate = it.targetBitRate
                    targetFrameRate = it.targetFrameRate
                    qualityAdaptIndication = it.qualityAdaptIndication
                    encoderOutputFrameRate = it.encoderOutputFrameRate
                    encodedBitrate = it.encodedBitrate
                    encodedFrameWidth = it.encodedFrameWidth
                    encodedFrameHeight = it.encodedFrameHeight
                    encodedFrameCount = it.encodedFrameCount
                    encodedType = it.encodedType
                    codecType = it.codecType
                    configBitRate = it.configBitRate
                    configFrameRate = it.configFrameRate
                    configWidth = it.configWidth
                    configHeight = it.configHeight
                }
            }
        }

        // 本地音频发送统计
        fun convertLocalAudioStats(localAudioStats: ThunderEventHandler.LocalAudioStats?): AthThunderEventHandler.LocalAudioStats? {
            // The same null-in, null-out rule applies; only the five encoding, channel, rate and
            // VAD fields are copied.
            return localAudioStats?.let {
                AthThunderEventHandler.LocalAudioStats().apply {
                    encodedBitrate = it.encodedBitrate
                    numChannels = it.numChannels
                    sendSampleRate = it.sendSampleRate
                    sendBitrate = it.sendBitrate
                    enableVad = it.enableVad
                }
            }
        }

        // 远端视频接收统计
        fun convertRemoteVideoStats(remoteVideoStats: ThunderEventHandler.RemoteVideoStats?): AthThunderEventHandler.RemoteVideoStats? {
            // Null maps to null; otherwise the twelve delay, size, rate, loss, freeze and codec
            // fields are copied one by one.
            return remoteVideoStats?.let {
                AthThunderEventHandler.RemoteVideoStats().apply {
                    delay = it.delay
                    width = it.width
                    height = it.height
                    receivedBitrate = it.receivedBitrate
                    decoderOutputFrameRate = it.decoderOutputFrameRate
                    rendererOutputFrameRate = it.rendererOutputFrameRate
                    packetLossRate = it.packetLossRate
                    rxStreamType = it.rxStreamType
                    totalFrozenTime = it.totalFrozenTime
                    frozenRate = it.frozenRate
                    codecType = it.codecType
                    decodedType = it.decodedType
                }
            }
        }

        /**
         * Converts one remote stream's audio receive statistics, returning null for a null input
         * and otherwise copying its ten quality, delay, loss, channel, rate and frozen fields.
         */
        fun convertRemoteAudioStats(remoteAudioStats: ThunderEventHandler.RemoteAudioStats?): AthThunderEventHandler.RemoteAudioStats? {
            return remoteAudioStats?.let {
                AthThunderEventHandler.RemoteAudioStats().apply {
                    quality = it.quality
                    networkTransportDelay = it.networkTransportDelay
                    jitterBufferDelay = it.jitterBufferDelay
                    totalDelay = it.totalDelay
                    frameLossRate = it.frameLossRate
                    numChannels = it.numChannels
                    receivedSampleRate = it.receivedSampleRate
                    receivedBitrate = it.receivedBitrate
                    totalFrozenTime = it.totalFrozenTime
                    frozenRate = it.frozenRate
                }
            }
        }

        // 本地设备(CPU，内存)状态
        fun convertDeviceStats(deviceStats: ThunderEventHandler.DeviceStats?): AthThunderEventHandler.DeviceStats? {
            // A null deviceStats gives null; otherwise the app's and the whole device's CPU and
            // memory usage figures are copied.
            return deviceStats?.let {
                AthThunderEventHandler.DeviceStats().apply {
                    cpuTotalUsage = it.cpuTotalUsage
                    cpuAppUsage = it.cpuAppUsage
                    memoryAppUsage = it.memoryAppUsage
                    memoryTotalUsage = it.memoryTotalUsage
                }
            }
        }

        /**
         * Carries a mix entry's uid and volume across, and a null source gives null.
         */
        fun convertMixAudioInfo(mixAudioInfo: ThunderEventHandler.MixAudioInfo?): AthThunderEventHandler.MixAudioInfo? {
            return mixAudioInfo?.let {
                AthThunderEventHandler.MixAudioInfo().apply {
                    uid = it.uid
                    volume = it.volume
                }
            }
        }

        /**
         * Copies one mix layout entry, in which the crop group and the layout group are separate
         * rectangles; mixing up a crop field with its layout partner would compile but put the
         * wrong region in the wrong place.
         */
        fun convertMixVideoInfo(mixVideoInfo: ThunderEventHandler.MixVideoInfo?): AthThunderEventHandler.MixVideoInfo? {
            return mixVideoInfo?.let {
                AthThunderEventHandler.MixVideoInfo().apply {
                    uid = it.uid
                    width = it.width
                    height = it.height
                    cropX = it.cropX
                    cropY = it.cropY
                    cropW = it.cropW
                    cropH = it.cropH
                    layoutX = it.layoutX
                    layoutY = it.layoutY
                    layoutW = it.layoutW
                    layoutH = it.layoutH
                    zOrder = it.zOrder
                    alpha = it.alpha
                }
            }
        }
    }
}
