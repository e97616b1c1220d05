/*
 * Keeps the shared LiveInfo entries in a copy-on-write list, so iterating it never fails while add
 * or removeLiveInfoSet change it. removeLiveInfoSet removes entries one by one through
 * removeLiveInfo, which logs the list after each step.
 */
package tv.athena.live.component.liveinfo

import java.util.concurrent.CopyOnWriteArrayList
import tv.athena.live.api.liveinfo.LiveInfoListHolder
import tv.athena.live.streamaudience.model.LiveInfo
import tv.athena.live.utils.ALog
import tv.athena.util.FP

class LiveInfoListHolderImpl : LiveInfoListHolder {

    private val mLiveInfoList = CopyOnWriteArrayList<LiveInfo>()

    override fun getLiveInfoList(): List<LiveInfo> {
        // Returns the backing list itself, not a copy. Each iterator over it works on a snapshot
        // taken when the iterator is created.
        return mLiveInfoList
    }

    override fun add(addedList: List<LiveInfo>) {
        mLiveInfoList.addAll(addedList)
    }

    override fun removeLiveInfoSet(removedList: List<LiveInfo>) {
        // An empty removedList returns at once, without the summary log.
        if (FP.empty(removedList)) {
            return
        }

        removedList.forEach {
            removeLiveInfo(it)
        }
        ALog.logFormat(TAG, "removeLiveInfoSet, after mLiveInfoList:%s", mLiveInfoList)
    }

    private fun removeLiveInfo(liveInfo: LiveInfo?) {
        if (liveInfo == null || mLiveInfoList.isEmpty()) {
            return
        }
        // Removes only the first entry equal to liveInfo, and does nothing if none matches.
        mLiveInfoList.remove(liveInfo)
        ALog.logFormat(TAG, "removeLiveInfo, list count: %d, liveInfo:%s mLiveInfoList:%s", mLiveInfoList.size, liveInfo, mLiveInfoList)
    }

    companion object {
        private const val TAG = "LiveInfoListHolderImpl"
    }
}
