/*
 * Carries the output path for a recording and its format, which starts as MP4 and can be changed
 * afterwards.
 */
package tv.athena.live.streamanagerchor.bean

class RecordCaptureInfo(// 录制文件输出路径
        val outputPath: String?) {

    // 默认使用mp4录制
    var recordType: RecordVideoType = RecordVideoType.MP4

    override fun toString(): String {
        return "RecordCaptureInfo(outputPath=$outputPath, recordType=$recordType)"
    }
}
