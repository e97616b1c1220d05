/*
 * Holds one captured YUV frame with its width, height and format code. Equality and hashing go by
 * the array's content, not its reference.
 */
package tv.athena.live.streamanagerchor.bean

/**
 * @param width    :Int              YUV宽    width: 2360x*1080y
 * @param height   :Int              YUV高    height: 2360x*1080y
 * @param yuvData  :ByteArray         YUV数据
 * @param imageFormat :Int            imageFormat：YUV的格式，silkroad格式的枚举值
 *
 */
data class OriginCaptureVideoFrame(var width: Int, var height: Int, var yuvData: ByteArray, var imageFormat: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class.java != OriginCaptureVideoFrame::class.java) return false

        other as OriginCaptureVideoFrame

        if (width != other.width) return false
        if (height != other.height) return false
        // Compares bytes, so separately allocated buffers with identical pixels count as equal.
        if (!yuvData.contentEquals(other.yuvData)) return false

        return true
    }

    /**
     * Uses the same three fields equals checks, so equal frames always share a hash.
     */
    override fun hashCode(): Int {
        var result = width
        result = 31 * result + (height)
        result = 31 * result + yuvData.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Lists every YUV byte, so the output grows with frame size.
        return "OriginCaptureVideoFrame(width=$width, height=$height, yuvData=${yuvData.contentToString()}, imageFormat=$imageFormat)"
    }


}
