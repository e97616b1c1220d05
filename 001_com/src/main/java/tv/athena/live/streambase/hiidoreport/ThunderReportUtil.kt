/*
 * Measures how long Thunder live operations take and reports each duration through
 * getThunderReporter(channelId) under REPORT_ID, keyed by a path that starts with the appId. A
 * start time is stamped into functionTimes, joinYlkTimes or a per-uid RemoteStreamState when
 * recordCallThunderFunction or setJoinYLKStatus2 is called. The timing is closed either by a
 * success callback on thunderListener, reported as "0", or by a stop or leave, reported in a 0-3,
 * 3-6, 6-10 or over-10 second bucket. Those two entry points and every listener callback post
 * their work to one lazily created Handler, so the timing logic runs in posting order on that
 * looper's thread. A remote stream that starts timing also gets a 60-second TIMEOUT_MSG, which
 * reports live_room_timeout if no play or stop ends the timing first.
 */
package tv.athena.live.streambase.hiidoreport

import android.os.Handler
import android.os.Message
import java.util.concurrent.ConcurrentHashMap
import tv.athena.live.streambase.Env
import tv.athena.live.streambase.model.BaseReportUtil
import tv.athena.live.streambase.thunder.AbscThunderEventListener
import tv.athena.live.streambase.thunder.ThunderManager
import tv.athena.live.thunderapi.AthThunderEventHandler
import log.Logger

/**
 * As a ThunderReportCallback it receives onAppIdUpdate, which rebuilds every report path, and
 * origTag supplies TAG for the tag() used in all log lines.
 */
class ThunderReportUtil : BaseReportUtil(), ThunderReportCallback {
    companion object {
        const val TAG = "SMThunderReportUtil"
        /**
         * Passed as the first argument of every report call in this class, for every path.
         */
        const val REPORT_ID = 50333
        /**
         * Used when Env has no appConfig or the config's appId is null, so the initial paths then
         * start with "0/".
         */
        private const val DEFAULT_APP_ID = "0"

        /**
         * 直播间超时
         */
        const val LIVE_ROOM_TIMEOUT = "live_room_timeout"


        /**
         * 有没有过join
         * @see joinYlkTimes
         * @see calculateJoinYLKToThunderPlay
         */
        const val HAS_JOIN = "hasJoin"

        /**
         * The what code of the per-uid timeout messages. onLeaveRoom and destroy remove every
         * message with this code, while calculateThunderPlayTime removes only the one whose obj is
         * that uid's token.
         */
        const val TIMEOUT_MSG = 2002
    }

    /**
     * Stays null until obtainHandler finds a looper on getSMHandlerThread(). While it is null,
     * every post and send below is skipped through the ?. chain.
     */
    private var handler: Handler? = null
    @Volatile
    private var destroyed = false

    /**
     * Only the value at construction is used for the initial paths below. Later changes come
     * through onAppIdUpdate, which rewrites all five paths together.
     */
    private var appId: String = Env.instance.appConfig?.appId?.toString() ?: DEFAULT_APP_ID

    /**
     * Each path is built once from the appId at construction. Because the fields are var, reports
     * sent after onAppIdUpdate use the new prefix.
     */
    private var joinRoomUrl: String = "$appId/android/live/joinroom" // 加入 thunder 房间用时

    private var startLiveVideoUrl: String = "$appId/android/live/startlive/video" // 开启视频流用时

    private var startLiveAudioUrl: String = "$appId/android/live/startlive/audio" // 开启音频流用时

    private var thunderPlayUrl: String = "$appId/android/live/thunderplay" // 主播/观众接收用时和关闭远端的时序

    private var ylkJoinThunderPlayUrl: String =
        "$appId/android/live/ylk_join_thunderplay" // join到播放 thunder 的流

    /* 记录函数执行的入口 */
    val functionTimes = ConcurrentHashMap<ThunderFunction, Long>()
    /**
     * 远端视频状态缓存
     */
    val remoteStates = ConcurrentHashMap<String, RemoteStreamState>()
    /**
     * uid 是否已在等待超时上报
     */
    private val timeoutPending = ConcurrentHashMap<String, Boolean>()
    /**
     * Shared token. Each timeout message carries its own token from timeoutTokens as its obj.
     */
    private val timeoutToken = ThunderTimeoutToken()
    /**
     * 每个 uid 当前超时消息的 token
     */
    private val timeoutTokens = ConcurrentHashMap<String, ThunderTimeoutToken>()

    // join ylk 到播放 thunder 流的计时
    val joinYlkTimes = ConcurrentHashMap<String, Long>()

    /**
     * Reports the time from the JoinRoom stamp to now. from == 1 is the onJoinRoomSuccess callback
     * and reports "0". from == 2 comes from a room or YLK leave and reports a bucket. If JoinRoom
     * was never stamped, or the stamp was already consumed, it returns without reporting.
     */
    private fun calculateJoinThunderRoomTime(from: Int) {
        val startJoinRoomTime = functionTimes[ThunderFunction.JoinRoom] ?: return

        val spendTime = System.currentTimeMillis() - startJoinRoomTime
        Logger.i(
            tag(),
            "calculateJoinThunderRoomTime [from : $from ] [spendTime - $spendTime] [threadName: ${Thread.currentThread().name}]"
        )
        when (from) {
            1 -> {
                getThunderReporter(channelId)?.report(
                    REPORT_ID,
                    joinRoomUrl,
                    spendTime,
                    "0"
                )
            }
            2 -> {
                // Seconds are taken as a float and matched against closed ranges in order, so a
                // boundary goes to the lower bucket. For example, 3000 ms gives 3.0, which is in
                // 0f..3f, so the result is leave_room_0_3. 4500 ms gives 4.5, so the result is
                // leave_room_3_6. Any value outside all three ranges, including a negative one,
                // falls to leave_room_10_.
                val reportAbnormalType = when (spendTime.toFloat() / 1000) {
                    in 0f..3f -> "leave_room_0_3"
                    in 3f..6f -> "leave_room_3_6"
                    in 6f..10f -> "leave_room_6_10"
                    else -> {
                        "leave_room_10_"
                    }
                }
                getThunderReporter(channelId)?.report(
                    REPORT_ID,
                    joinRoomUrl,
                    spendTime,
                    reportAbnormalType
                )
            }
            else -> {
                // Any other from value returns before the removal below, so the stamp stays and
                // can still be reported later.
                return
            }
        }
        // The stamp is removed even if getThunderReporter returned null and nothing was sent. This
        // way a repeated callback or a later leave cannot report the same join twice.
        functionTimes.remove(ThunderFunction.JoinRoom)
    }

    /**
     * Measures from the JoinYLK stamp under HAS_JOIN to the first remote video play (from 1), or
     * to a stop of remote video or a room leave (from 2). It uses the same bucket rules as the
     * join-room timing, but with stop_thunder_player_ labels.
     */
    private fun calculateJoinYLKToThunderPlay(from: Int) {
        val joinVal =
            joinYlkTimes[HAS_JOIN] ?: return

        val spendTime = System.currentTimeMillis() - joinVal
        Logger.i(
            tag(),
            "calculateJoinYLKToThunderPlay [from : $from] [spendTime - $spendTime] [threadName: ${Thread.currentThread().name}]"
        )

        when (from) {
            1 -> {
                getThunderReporter(channelId)?.report(
                    REPORT_ID,
                    ylkJoinThunderPlayUrl,
                    spendTime,
                    "0"
                )
            }
            2 -> {
                val reportAbnormalType = when (spendTime.toFloat() / 1000) {
                    in 0f..3f -> "stop_thunder_player_0_3"
                    in 3f..6f -> "stop_thunder_player_3_6"
                    in 6f..10f -> "stop_thunder_player_6_10"
                    else -> {
                        "stop_thunder_player_10_"
                    }
                }
                getThunderReporter(channelId)?.report(
                    REPORT_ID,
                    ylkJoinThunderPlayUrl,
                    spendTime,
                    reportAbnormalType
                )
            }
            else -> {
                return
            }
        }
        // Clearing HAS_JOIN means only the first play or stop after a JoinYLK is reported. A new
        // JoinYLK must stamp again.
        joinYlkTimes.remove(HAS_JOIN)
    }

    /**
     * Same pattern for the StartLocalAudio stamp. from 1 is reached both from
     * onFirstLocalAudioFrameSent and from a ThunderPlay record, and whichever comes first consumes
     * the stamp.
     */
    private fun calculateStartLocalAudioTime(from: Int) {
        val startLiveAudioTime = functionTimes[ThunderFunction.StartLocalAudio] ?: return
        val spendTime = System.currentTimeMillis() - startLiveAudioTime
        Logger.i(
            tag(),
            "calculateStartLocalAudioTime [from : $from] [spendTime - $spendTime] [threadName: ${Thread.currentThread().name}]"
        )
        when (from) {
            1 -> {
                getThunderReporter(channelId)?.report(
                    REPORT_ID,
                    startLiveAudioUrl,
                    spendTime,
                    "0"
                )
            }
            2 -> {
                val reportAbnormalType = when (spendTime.toFloat() / 1000) {
                    in 0f..3f -> "stop_live_audio_0_3"
                    in 3f..6f -> "stop_live_audio_3_6"
                    in 6f..10f -> "stop_live_audio_6_10"
                    else -> {
                        "stop_live_audio_10_"
                    }
                }
                getThunderReporter(channelId)?.report(
                    REPORT_ID,
                    startLiveAudioUrl,
                    spendTime,
                    reportAbnormalType
                )
            }
            else -> {
                return
            }
        }
        functionTimes.remove(ThunderFunction.StartLocalAudio)
    }

    /**
     * Same pattern for the StartLocalVideo stamp. It is closed by onFirstLocalVideoFrameSent (from
     * 1), or by a StopLocalVideo record or a leave (from 2).
     */
    private fun calculateStartLocalVideoTime(from: Int) {
        val startLiveVideoTime = functionTimes[ThunderFunction.StartLocalVideo] ?: return
        val spendTime = System.currentTimeMillis() - startLiveVideoTime
        Logger.i(
            tag(),
            "calculateStartLocalVideoTime [from : $from] [spendTime - $spendTime] [threadName: ${Thread.currentThread().name}]"
        )
        when (from) {
            1 -> {
                getThunderReporter(channelId)?.report(
                    REPORT_ID,
                    startLiveVideoUrl,
                    spendTime,
                    "0"
                )
            }
            2 -> {
                val reportAbnormalType = when (spendTime.toFloat() / 1000) {
                    in 0f..3f -> "stop_live_video_0_3"
                    in 3f..6f -> "stop_live_video_3_6"
                    in 6f..10f -> "stop_live_video_6_10"
                    else -> {
                        "stop_live_video_10_"
                    }
                }
                getThunderReporter(channelId)?.report(
                    REPORT_ID,
                    startLiveVideoUrl,
                    spendTime,
                    reportAbnormalType
                )
            }
            else -> {
                return
            }
        }
        functionTimes.remove(ThunderFunction.StartLocalVideo)
    }

    /**
     * [uid] 远端用户id
     * [from] 状态
     *
     *  * 1、-> [AbscThunderEventListener.onRemoteVideoPlay]
     *  * 2、-> [AbscThunderEventListener.onLeaveRoom]、[ThunderFunction.CallStopRemoteVideoStreamByTrue]、[ThunderFunction.LeaveYLK]
     */
    private fun calculateThunderPlayTime(uid: String, from: Int) {
        // 播放流时序处理
        val rssasc = remoteStates[uid] ?: return
        // A state exists from the first stop-false or canvas event, but it has a start time only
        // after handleThunderFunction found it ready to report. Until then the start time is -1,
        // and this method returns before touching the timeout bookkeeping.
        val preTime = rssasc.getStartTime()
        // 尚未开始计时
        if (preTime == -1L) {
            return
        }
        val spendTime = System.currentTimeMillis() - preTime
        // The fromFastJson flag comes from the latest CallStopRemoteVideoStreamByFalse on an
        // existing state, and is sent with the report as an extra field.
        val isFromFastJson = rssasc.isFromFastJson()
        val extData = HashMap<String, String>().apply {
            this["fromFastJson"] = isFromFastJson.toString()
        }
        Logger.i(
            tag(),
            "calculateThunderPlay [from : $from] [uid = $uid ] [spendTime - $spendTime ] [isFromFastJson - $isFromFastJson ] [threadName: ${Thread.currentThread().name}]"
        )
        when (from) {
            1 -> {
                getThunderReporter(channelId)?.report(
                    REPORT_ID,
                    thunderPlayUrl,
                    spendTime,
                    "0",
                    extData
                )
                // The pending flag is reset and the state dropped, so the next stop-false or
                // canvas event for this uid builds a fresh state and can start a new timing.
                timeoutPending[uid] = false
                remoteStates.remove(uid)
            }
            2 -> {
                val reportAbnormalType = when (spendTime.toFloat() / 1000) {
                    in 0f..3f -> "stop_thunder_player_0_3"
                    in 3f..6f -> "stop_thunder_player_3_6"
                    in 6f..10f -> "stop_thunder_player_6_10"
                    else -> {
                        "stop_thunder_player_10_"
                    }
                }
                getThunderReporter(channelId)?.report(
                    REPORT_ID,
                    thunderPlayUrl,
                    spendTime,
                    reportAbnormalType,
                    extData
                )
                // 流断开，下一次流出现的时候可以新计时
                timeoutPending[uid] = false
                remoteStates.remove(uid)
            }
        }
        // Each timeout message carries its own token, so removing by this uid's token drops only
        // this uid's pending timeout.
        timeoutToken.cancel(uid)
        // Handler.removeMessages with an object matches a message's obj by reference. Only the
        // message built with this exact token is removed, and other uids' timeouts stay queued.
        timeoutTokens.remove(uid)?.let {
            obtainHandler()?.removeMessages(
                TIMEOUT_MSG,
                it
            )
        }
    }

    /**
     * Each callback only posts its work, so Thunder's callback thread never touches the maps
     * itself. The calculations run in order with the recorded function calls on the handler
     * thread.
     */
    private val thunderListener: AbscThunderEventListener = object : AbscThunderEventListener() {
        override fun onJoinRoomSuccess(room: String?, uid: String?, elapsed: Int) {
            super.onJoinRoomSuccess(room, uid, elapsed)
            obtainHandler()?.post {
                calculateJoinThunderRoomTime(1)
            }
        }

        override fun onFirstLocalVideoFrameSent(elapsed: Int) {
            super.onFirstLocalVideoFrameSent(elapsed)
            obtainHandler()?.post {
                calculateStartLocalVideoTime(1)
            }
        }

        override fun onFirstLocalAudioFrameSent(elapsed: Int) {
            super.onFirstLocalAudioFrameSent(elapsed)
            obtainHandler()?.post {
                calculateStartLocalAudioTime(1)
            }
        }

        override fun onRemoteVideoPlay(uid: String?, width: Int, height: Int, elapsed: Int) {
            super.onRemoteVideoPlay(uid, width, height, elapsed)
            obtainHandler()?.post {
                // A null uid is mapped to "-1", the same key the leave paths look up.
                calculateThunderPlayTime(uid ?: "-1", 1)
                calculateJoinYLKToThunderPlay(1)
            }
        }

        override fun onLeaveRoom(status: AthThunderEventHandler.RoomStatus?) {
            super.onLeaveRoom(status)
            obtainHandler()?.post {
                calculateJoinThunderRoomTime(2)
                calculateStartLocalVideoTime(2)
                calculateStartLocalAudioTime(2)
                // The leave path knows no uid, so it closes only a state stored under "-1". Other
                // uids' states are not reported here and are discarded by the clear below.
                calculateThunderPlayTime("-1", 2)
                calculateJoinYLKToThunderPlay(2)

                // Everything is reset after the reports, so a later join starts from empty maps.
                // timeoutTokens is not cleared here, but its entries are only used to remove
                // messages.
                remoteStates.clear()
                timeoutPending.clear()
                functionTimes.clear()
                joinYlkTimes.clear()
                // This finishes a destroy that was deferred because timings were still open. The
                // maps were just cleared, so destroy now takes its unregister branch.
                if (destroyed) {
                    Logger.i(tag(), "onLeave thunder call destroy()")
                    destroy()
                }
            }
            // This runs right away on the callback thread, not in the posted block, and drops
            // every queued per-uid timeout. The block posted just before is a Runnable message
            // with a different what code, so it still runs.
            obtainHandler()?.removeMessages(TIMEOUT_MSG)
        }
    }

    /**
     * Always runs on the handler thread via recordCallThunderFunction. Start events overwrite any
     * earlier stamp for the same function, so a repeated start restarts its timer.
     */
    private fun handleThunderFunction(function: ThunderFunction) {
        when (function) {
            ThunderFunction.JoinRoom -> {
                Logger.i(tag(), "init ThunderReport")
                // The listener is registered on every JoinRoom record, before the stamp is taken,
                // so the join callback can close this timing.
                ThunderManager.instance.registerThunderEventListener(thunderListener)

                val currentTimeMillis = System.currentTimeMillis()
                Logger.i(tag(), "recordCallThunderFunction function : $function - $currentTimeMillis")
                functionTimes[function] = currentTimeMillis
            }
            ThunderFunction.StartLocalAudio -> {
                val currentTimeMillis = System.currentTimeMillis()
                Logger.i(tag(), "recordCallThunderFunction function : $function - $currentTimeMillis")
                functionTimes[function] = currentTimeMillis
            }
            ThunderFunction.StartLocalVideo -> {
                val currentTimeMillis = System.currentTimeMillis()
                Logger.i(tag(), "recordCallThunderFunction function : $function - $currentTimeMillis")
                functionTimes[function] = currentTimeMillis
            }
            ThunderFunction.StopLocalVideo -> {
                // Stopping local video before its first frame was sent reports the start as
                // abnormal, bucketed by how long it waited.
                calculateStartLocalVideoTime(2)
            }
            ThunderFunction.ThunderPlay -> {
                Logger.i(tag(), "recordCallThunderFunction function : $function ")
                // ThunderPlay closes the local-audio timing as a success, the same as a first sent
                // audio frame.
                calculateStartLocalAudioTime(1)
            }
            is ThunderFunction.CallStopRemoteVideoStreamByFalse -> {
                // Remote timing needs two events for the same uid: this stop-false call and a
                // remote canvas set, in either order. The first one creates the state with its
                // flag, and the second sets its own flag. If isReadyToReport then passes and no
                // timeout is pending, timing starts.
                if (remoteStates.containsKey(function.uid)) {
                    val rssasc = (remoteStates[function.uid] ?: return).apply {
                        this.setStopped(true)
                        this.setFromFastJson(function.fromFastJson)
                    }

                    // Not ready yet means the flags are set but the timer is not started. A later
                    // event for this uid checks again.
                    if (!rssasc.isReadyToReport()) {
                        return
                    }

                    /**
                     * 如果上次timeOut的时候流还未断开，等待流断开时候，新计时
                     */
                    if (timeoutPending[function.uid] == true) {
                        return
                    }

                    val time = System.currentTimeMillis()
                    Logger.i(
                        tag(),
                        "CallStopRemoteVideoStreamByFalse [uid : ${function.uid} ] + [ time - $time ] "
                    )

                    // The start time is what calculateThunderPlayTime and the timeout handler
                    // subtract from.
                    remoteStates[function.uid]?.setStartTime(time)
                    val message = obtainHandler()?.obtainMessage()?.apply {
                        // A new token per timing is stored in timeoutTokens under the uid, so
                        // calculateThunderPlayTime can later remove exactly this message.
                        this.obj = ThunderTimeoutToken().apply { this.uid = function.uid }.also { timeoutTokens[function.uid] = it }
                        this.what = TIMEOUT_MSG
                    }
                    // Marking the uid pending stops a second ready event from restarting the timer
                    // or queuing another timeout before this one ends.
                    timeoutPending[function.uid] = true
                    message?.let {
                        // After 60 s without a play or stop for this uid, handleMessage reports
                        // live_room_timeout.
                        obtainHandler()?.sendMessageDelayed(it, 60 * 1000)
                    }
                } else {
                    // 首次记录，尚不计时
                    val rssasc = RemoteStreamState().apply {
                        // The first event only creates the state. fromFastJson is not set on this
                        // path, so it keeps the state's default until a later stop-false on the
                        // existing state.
                        this.setStopped(true)
                    }
                    Logger.i(
                        tag(),
                        "CallStopRemoteVideoStreamByFalse create new rssasc[uid : ${function.uid} ] [rssasc: ${rssasc}]"
                    )
                    remoteStates[function.uid] = rssasc
                }
            }
            is ThunderFunction.CallStopRemoteVideoStreamByTrue -> {
                calculateThunderPlayTime(function.uid, 2)
                calculateJoinYLKToThunderPlay(2)
            }
            is ThunderFunction.CallSetRemoteVideoCanvas -> {
                val uid = function.uid
                val seatIndex = function.seatIndex
                when (seatIndex) {
                    -1 -> {
                        // A seat index of -1 drops the uid's state and pending flag without
                        // reporting. Any queued timeout for it stays, and when it fires it finds
                        // no state, so it skips the remote report.
                        timeoutPending.remove(uid)
                        remoteStates.remove(uid)
                    }
                    else -> {
                        if (remoteStates.containsKey(uid)) {
                            (remoteStates[uid] ?: return).apply {
                                // Mirrors the stop-false branch: the canvas flag is set, and
                                // timing starts only if the state is ready and no timeout is
                                // pending.
                                this.setCanvasSet(true)
                                if (!this.isReadyToReport()) {
                                    return
                                }
                                if (timeoutPending[uid] == true) {
                                    return
                                }
                                val time = System.currentTimeMillis()
                                Logger.i(
                                    tag(),
                                    "handleSetRemoteVideoCanvas [function : $function] [uid : ${function.uid} ] + [seatIndex: $seatIndex ][ time - $time ] "
                                )
                                remoteStates[function.uid]?.setStartTime(time)
                                val message = obtainHandler()?.obtainMessage()?.apply {
                                    // Same token scheme as the stop-false branch, so both starting
                                    // paths can be cancelled the same way.
                                    this.obj = ThunderTimeoutToken().apply { this.uid = function.uid }.also { timeoutTokens[function.uid] = it }
                                    this.what = TIMEOUT_MSG
                                }
                                timeoutPending[function.uid] = true
                                message?.let {
                                    obtainHandler()?.sendMessageDelayed(it, 60 * 1000)
                                }
                            }
                        } else {
                            // The first event for this uid only creates the state. Timing waits
                            // for the matching stop-false call.
                            val rssasc = RemoteStreamState().apply {
                                this.setCanvasSet(true)
                            }
                            Logger.i(
                                tag(),
                                "handleSetRemoteVideoCanvas create new rssasc[uid : ${function.uid} ] [rssasc: ${rssasc}]"
                            )
                            remoteStates[uid] = rssasc
                        }
                    }
                }

            }
        }
    }


    /**
     * Creates the Handler on first use. If the handler thread's looper is null it returns null,
     * and the caller's work is skipped; a later call tries again. The same Handler also carries
     * the posted runnables, so timeouts and recorded calls share one ordered queue.
     */
    private fun obtainHandler(): Handler? {
        return if (handler != null) {
            handler
        } else {
            getSMHandlerThread().looper?.let {
                handler = object : Handler(it) {
                    override fun handleMessage(msg: Message) {
                        Logger.i(tag(), "handleMessage ${msg.what} - $msg")
                        if (msg.what == TIMEOUT_MSG) {
                            // The obj is the token stored when the timeout was queued, and its uid
                            // identifies which remote state timed out.
                            val token = msg.obj as? ThunderTimeoutToken
                            val uid = token?.uid
                            if (remoteStates.containsKey(uid)) {
                                (remoteStates[uid] ?: return).apply {
                                    val preTime = getStartTime()
                                    // 尚未开始计时
                                    if (preTime == -1L) {
                                        // This return exits handleMessage entirely, so a state
                                        // that never started timing also skips the join-to-play
                                        // timeout check below.
                                        return
                                    }
                                    val spendTime = System.currentTimeMillis() - preTime
                                    val isFromFastJson = this.isFromFastJson()
                                    val extData = HashMap<String, String>().apply {
                                        this["fromFastJson"] = isFromFastJson.toString()
                                    }
                                    Logger.i(
                                        tag(),
                                        "handleMessage [uid = ${uid} ], [timeOut: $spendTime ], isFromFastJson:$isFromFastJson"
                                    )
                                    getThunderReporter(channelId)?.report(
                                        REPORT_ID,
                                        thunderPlayUrl,
                                        spendTime,
                                        LIVE_ROOM_TIMEOUT,
                                        extData
                                    )
                                    // The state is removed, but timeoutPending stays true and the
                                    // token stays in timeoutTokens. A new timing for this uid is
                                    // blocked until a canvas reset or a leave clears the flag.
                                    remoteStates.remove(uid)
                                }
                            }
                            // The same timeout also closes the JoinYLK-to-play timing with
                            // live_room_timeout, so HAS_JOIN is reported at most once.
                            if (joinYlkTimes.containsKey(HAS_JOIN)) {
                                val startTime =
                                    joinYlkTimes[HAS_JOIN] ?: return
                                val spendTime = System.currentTimeMillis() - startTime
                                Logger.i(
                                    tag(),
                                    "handleMessage anchor_thunder_play_timeout [ spendTime - $spendTime ]"
                                )
                                getThunderReporter(channelId)?.report(
                                    REPORT_ID,
                                    ylkJoinThunderPlayUrl,
                                    spendTime,
                                    LIVE_ROOM_TIMEOUT
                                )
                                joinYlkTimes.remove(HAS_JOIN)
                            }
                        }
                    }
                }
            }
            handler
        }
    }

    /**
     * Always runs on the handler thread. JoinYLK overwrites HAS_JOIN, so a repeated join restarts
     * that timer.
     */
    private fun handleJoinYLKStatus(function: ThunderFunction) {
        Logger.i(
            tag(),
            "thunder setJoinYLKStatus($function)"
        )
        when (function) {
            ThunderFunction.JoinYLK -> {
                joinYlkTimes[HAS_JOIN] = System.currentTimeMillis()
            }
            ThunderFunction.LeaveYLK -> {
                // Unlike onLeaveRoom, the YLK leave does not report the join-to-play timing. The
                // HAS_JOIN stamp is just cleared below.
                calculateJoinThunderRoomTime(2)
                calculateStartLocalVideoTime(2)
                calculateStartLocalAudioTime(2)
                calculateThunderPlayTime("-1", 2)

                // The same reset and deferred destroy as onLeaveRoom, but it leaves any queued
                // timeout messages in the handler.
                remoteStates.clear()
                timeoutPending.clear()
                functionTimes.clear()
                joinYlkTimes.clear()
                if (destroyed) {
                    Logger.i(tag(), "onLeave ylk call destroy()")
                    destroy()
                }
            }
        }
    }

    /**
     * This posts rather than running inline, so callers on any thread have their records applied
     * in call order on the handler thread. If no handler can be created, the record is dropped.
     */
    fun recordCallThunderFunction(function: ThunderFunction) {
        obtainHandler()?.post {
            handleThunderFunction(function)
        }

    }

    /**
     * Posts to the same queue, so YLK join and leave events are ordered with the recorded Thunder
     * calls.
     */
    fun setJoinYLKStatus2(function: ThunderFunction) {
        obtainHandler()?.post {
            handleJoinYLKStatus(function)
        }
    }


    /**
     * It unregisters the listener and drops queued timeouts only when timeoutPending and all three
     * timing maps are empty. Otherwise it only sets destroyed, and the next room or YLK leave
     * clears the maps and calls destroy again to unregister.
     */
    fun destroy() {
        if (remoteStates.isEmpty() && timeoutPending.isEmpty() && functionTimes.isEmpty() && joinYlkTimes.isEmpty()) {
            Logger.i(tag(), "destroy called and unRegisterThunderEventListener")
            ThunderManager.instance.unRegisterThunderEventListener(thunderListener)
            obtainHandler()?.removeMessages(TIMEOUT_MSG)
        } else {
            Logger.i(tag(), "destroy called but still in channel unRegisterThunderEventListener later")
        }
        this@ThunderReportUtil.destroyed = true
    }

    /**
     * All five paths are rebuilt together so they never mix two app ids. The Int parameter gives
     * the same text as the updated appId field.
     */
    override fun onAppIdUpdate(appId: Int) {
        Logger.i(tag(), "onAppIdUpdate: $appId <- ${this.appId}")
        this.appId = appId.toString()
        joinRoomUrl = "$appId/android/live/joinroom"
        startLiveVideoUrl = "$appId/android/live/startlive/video"
        startLiveAudioUrl = "$appId/android/live/startlive/audio"
        thunderPlayUrl = "$appId/android/live/thunderplay"
        ylkJoinThunderPlayUrl = "$appId/android/live/ylk_join_thunderplay"
    }

    /**
     * Supplies the tag that tag() from BaseReportUtil uses in every log line here.
     */
    override fun origTag(): String = TAG

}
