package appevent

/**
 * The result of a payment made through the web pay page.
 */
class WapAppPayResultEvent(
    val traceId: String?,
    val payChannel: String?,
    val orderId: String?,
    val status: Int,
    val code: Int,
    val msg: String?
)
