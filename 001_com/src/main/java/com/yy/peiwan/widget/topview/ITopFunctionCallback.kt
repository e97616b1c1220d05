/*
 * Single-method callback that receives a TopFunctionZoneEntity result.
 */
package com.yy.peiwan.widget.topview

import com.yy.peiwan.widget.topview.entity.TopFunctionZoneEntity

/**
 * 获取首页功能导航区数据接口回调
 */
interface ITopFunctionCallback {
    fun onResult(entity : TopFunctionZoneEntity)
}
