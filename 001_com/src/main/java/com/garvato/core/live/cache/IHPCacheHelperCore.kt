package com.garvato.core.live.cache

import android.graphics.Bitmap

import com.garvato.core.live.livedata.LineData

import java.util.ArrayList

/**
 * 首页线路缓存接口类
 */
interface IHPCacheHelperCore {

    /**
     * 缓存线路图片
     */
    fun cacheLines(lines: ArrayList<LineData>)

    /**
     * 获取缓存线路图片
     */
    fun getBitmap(xid: String): Bitmap?

    /**
     * 清空缓存线路图片
     */
    fun clearCache()
    /**
     * 清空缓存
     */
    fun evictBitmap(xid: String)
}
