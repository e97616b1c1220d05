package tv.athena.live.api.player.callback

import tv.athena.live.api.entity.SmpStreamUpdateInfo

/**
 * 频道流信息更新回调接口。
 */
interface ISmpStreamUpdateListener {

    /**
     * 频道流信息更新后的回调方法。
     */
    fun onStreamUpdate(updateInfo: SmpStreamUpdateInfo)
}
