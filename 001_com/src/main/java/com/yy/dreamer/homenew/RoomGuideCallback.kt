/*
 * Contract to query whether shown today and to request showing.
 */
package com.yy.dreamer.homenew

interface RoomGuideCallback {
    fun isTodayShowed(): Boolean
    fun onTryToShow()
}
