/*
 * Audio recording settings: a fixed file path plus mutable saver mode, sample rate and quality,
 * each starting from a default.
 */
package tv.athena.live.streamanagerchor.bean

class AudioRecordConfig(val filePath: String) {
    var saverMode = 0 // 0-本地文件，1-内存，2-客户端回调

    var sampleRate: Int = 48000    //yyapiform.kSampleRate48000

    var quality: Int = 2          //yyapiform.kAudioQualityHigh

    override fun toString(): String {
        return "AudioRecordConfig(filePath='$filePath', saverMode=$saverMode, sampleRate=$sampleRate, quality=$quality)"
    }

}
