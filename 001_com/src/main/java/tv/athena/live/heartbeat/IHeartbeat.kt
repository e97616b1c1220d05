/*
 * The start and stop contract that AbsHeartbeat and its subclasses fulfil.
 */
package tv.athena.live.heartbeat

interface IHeartbeat {
    fun start()
    fun stop()
}
