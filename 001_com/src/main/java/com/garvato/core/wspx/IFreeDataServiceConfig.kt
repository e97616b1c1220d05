package com.garvato.core.wspx

/**
 * 免流服务配置接口
 * 提供免流功能所需的各种配置项
 */
interface IFreeDataServiceConfig {
    /**
     * 是否启用免流功能
     */
    fun isFreeDataEnabled(): Boolean

    /**
     * 获取免流服务的URL地址
     */
    fun getServiceUrl(): String

    /**
     * 获取连接失败时的重试次数
     */
    fun getRetryCount(): Int

    /**
     * 获取免流服务的服务器地址
     */
    fun getServerUrl(): String

    /**
     * 获取免流服务的访问令牌
     */
    fun getToken(): String

    /**
     * 获取是否为调试模式
     */
    fun isDebugMode(): Boolean
}
