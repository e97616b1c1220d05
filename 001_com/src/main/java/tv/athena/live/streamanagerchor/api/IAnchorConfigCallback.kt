/*
 * Declares the callback that reports an AnchorConfigStatus when refreshing finishes.
 */
package tv.athena.live.streamanagerchor.api

import tv.athena.live.streamanagerchor.bean.AnchorConfigStatus

interface IAnchorConfigCallback {
    fun onFinishRefresh(status: AnchorConfigStatus)
}
