package com.yy.satellite.api

/**
 * 接口定义，卫星系统的对外接口
 */
interface ISatelliteService {

    /**
     * 获取接口的实现类， 通过范型指明
     */
    fun <T> getService(): T
}
