/*
 * Callback reporting, per server plugin, whether activating it succeeded.
 */
package com.yy.small.pluginmanager;

/**
 * 插件启用结果
 */
public interface PluginActiveResultListener {
    void onPluginActiveResult(ServerPluginInfo serverPluginInfo, boolean success); // success=false表示启动失败的bundle
}
