package tv.athena.live.streamanagerchor.bean

/**
 * Container of a local recording (RecordCaptureInfo.recordType).
 */
enum class RecordVideoType {
    MP4
}
