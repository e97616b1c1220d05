package tv.athena.live.request.callback

/**
 * Why a request failed: a result code and message.
 */
class FailureBody(val code: Int, val message: String?) {
    override fun toString(): String = "FailureBody(code=$code, message=$message)"
}
