/*
 * Tracks the viewer's LivePlayer instances in a plain ArrayList. addLivePlayer skips a player that
 * is already present, and clear releases each player before dropping it.
 */
package tv.athena.live.component.player

import tv.athena.live.streamaudience.audience.LivePlayer
import tv.athena.live.utils.ALog
import tv.athena.util.FP

/**
 * Holds the live players of the viewer.
 */
class ViewerPlayerListHolder {

    private val TAG = "ViewerPlayerListHolder"

    private val mList = arrayListOf<LivePlayer>()

    /**
     * Callers get the backing list itself, so any change they make alters this holder.
     */
    fun getPlayers(): MutableList<LivePlayer> {
        return mList
    }

    fun addLivePlayer(player: LivePlayer) {
        if (!mList.contains(player)) mList.add(player)
        ALog.logFormat(TAG, "addLivePlayer, size: %d, player: %s", FP.size(mList), player)
    }

    fun removeLivePlayer(player: LivePlayer?) {
        mList.remove(player)
        ALog.logFormat(TAG, "removeLivePlayer, size: %d, player: %s", FP.size(mList), player)
    }

    fun clear() {
        ALog.logFormat(TAG, "clear player list holder, player size: %d", FP.size(mList))
        // Removing through the iterator releases and drops each player in one pass, without a
        // ConcurrentModificationException.
        val iterator = mList.iterator()
        while (iterator.hasNext()) {
            iterator.next().release()
            iterator.remove()
        }
    }
}
