package com.garvato.core.preload

/**
 * 预加载预约数据响应接口
 */
interface PreloadListener {
    /**
     * 预加载数据响应
     */
    fun onPreloadFinished(data: PreloadData?)
}
