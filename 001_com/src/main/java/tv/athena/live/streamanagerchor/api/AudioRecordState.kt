package tv.athena.live.streamanagerchor.api

/**
 * 录制状态
 */
enum class AudioRecordState {
    /**
     * Each state is delivered through AudioRecordListener.onAudioRecordState together with a
     * duration value.
     */
    BEGIN, //录制开始
    END, //录制结束
    ERROR //录制错误
}
