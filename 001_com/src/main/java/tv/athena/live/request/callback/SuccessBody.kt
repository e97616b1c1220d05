package tv.athena.live.request.callback

/**
 * A decoded response or pushed message; [rsp] is null when nothing could be decoded.
 */
class SuccessBody<T>(val rsp: T?) {
    override fun toString(): String = "SuccessBody(rsp=$rsp)"
}
