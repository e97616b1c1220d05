package tv.athena.live.component

import tv.athena.live.api.IYYViewerComponentApi

/**
 * The API the YY viewer component hands out; told when its component leaves the room.
 */
class YYViewerComponentApiImpl : IYYViewerComponentApi {
    fun onDetachedFromRoom() {
    }
}
