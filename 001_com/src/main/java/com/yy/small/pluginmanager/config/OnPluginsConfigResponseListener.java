package com.yy.small.pluginmanager.config;

import com.yy.small.pluginmanager.ServerPluginConfig;

/**
 * 服务器返回的插件配置信息监听器
 *
 */
public interface OnPluginsConfigResponseListener {

    /**
     * 服务器配置加载完成
     *
     * @param config  服务器返回的插件信息
     */
    void onConfigLoaded(ServerPluginConfig config);

    /**
     * 服务器配置加载失败
     *
     * @param message 错误信息
     */
    void onConfigError(String message);
}
