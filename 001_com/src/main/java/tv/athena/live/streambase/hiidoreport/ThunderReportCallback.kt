package tv.athena.live.streambase.hiidoreport

/**
 * Told when the app id used in report paths changes.
 */
interface ThunderReportCallback {
    fun onAppIdUpdate(appId: Int)
}
