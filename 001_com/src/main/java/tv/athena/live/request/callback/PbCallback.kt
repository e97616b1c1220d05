package tv.athena.live.request.callback

/**
 * Result of a protobuf request sent through Call.enqueue.
 */
interface PbCallback<T> {
    fun onSuccess(body: SuccessBody<T>)

    fun onFailure(body: FailureBody)
}
