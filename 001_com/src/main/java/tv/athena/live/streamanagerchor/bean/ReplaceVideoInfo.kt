/*
 * Describes a replacement video as a nullable file path and a play mode that starts as LOOP; the
 * path can be omitted and then defaults to null.
 */
package tv.athena.live.streamanagerchor.bean

class ReplaceVideoInfo @JvmOverloads constructor(
        // 替换播放视频文件的路径
        var path: String? = null) {
    // 默认播放模式
    var playMode = ReplaceVideoPlayMode.LOOP

    override fun toString(): String {
        return "ReplaceVideoInfo(path=$path, playMode=$playMode)"
    }
}
