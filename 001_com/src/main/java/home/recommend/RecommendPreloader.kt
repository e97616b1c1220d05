/*
 * Declares callbacks for resume, stop, all popups finishing and preparing to join a channel,
 * alongside putToPreload overloads that take entries keyed by tab or by channel sid and ssid,
 * where loadImmediately defaults to false.
 */
package home.recommend

import com.yy.core.home.bean.RecommendExtInfoBaseEntity
import com.yy.core.home.bean.RecommendItem

interface RecommendPreloader {
    fun onResume()
    fun onAllPopupFinish()
    fun onStop()

    fun getUserCacheAvatar(uid: Long):String?

    fun putToPreload(tabId: Int, recommend:RecommendExtInfoBaseEntity)


    /**
     * 添加到预加载队列
     */
    fun putToPreload(tabId: Int, item:RecommendItem)

    fun putToPreload(sid:Long,ssid: Long, imgUrl:String,loadImmediately:Boolean = false)

    fun putToPreload(sid:Long,ssid: Long, teams: MutableList<Pair<Long,String>>,loadImmediately:Boolean = false)

    fun onPrepareJoinChannel()
}
