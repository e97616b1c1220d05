package tv.athena.live.streambase.hiidoreport

/**
 * Timing state of one remote video: when its play timer started (-1 = not started), whether it
 * was turned on and given a canvas, and where its stream info came from.
 */
class RemoteStreamState {
    private var startTime = -1L
    private var fromFastJson = false
    private var stopped = false
    private var canvasSet = false

    fun getStartTime(): Long = startTime

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun isFromFastJson(): Boolean = fromFastJson

    fun setFromFastJson(fromFastJson: Boolean) {
        this.fromFastJson = fromFastJson
    }

    fun setStopped(stopped: Boolean) {
        this.stopped = stopped
    }

    fun isCanvasSet(): Boolean = canvasSet

    fun setCanvasSet(canvasSet: Boolean) {
        this.canvasSet = canvasSet
    }

    /**
     * Timing may start once the video was turned on and has a canvas.
     */
    fun isReadyToReport(): Boolean = stopped && canvasSet

    override fun toString(): String {
        return "RemoteStreamState(startTime=$startTime, fromFastJson=$fromFastJson, stopped=$stopped, canvasSet=$canvasSet)"
    }
}
