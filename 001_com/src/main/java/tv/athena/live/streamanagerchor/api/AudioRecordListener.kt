package tv.athena.live.streamanagerchor.api

/**
 * 提供了回调获取录制开始/结束/错误的状态通知
 */
interface AudioRecordListener {

    /**
     * @param state 状态参数 AudioRecordState
     * @param duration 录制时长
     */
    fun onAudioRecordState(state: AudioRecordState, duration: Int)
}
