package tv.athena.live.api.liveinfo.listener

import tv.athena.live.streambase.model.PlayerReuseInfo

/**
 * <p>
 * 播放器预创建回调
 *
 */
interface IPlayerEntryPreloadListener {

    /**
     * 通知播放器实例复用的信息
     *
     * playerReuseInfo 为所有信息：播放器实例以及播放相关信息 但是如果是空，意味着并未创建播放器实例 即未成功
     */
    fun onPreloadPlayerReuseEntry(playerReuseInfo: PlayerReuseInfo?)
}
