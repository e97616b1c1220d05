/*
 * Callback that receives the list of names once a forced plugin update finishes.
 */
package com.yy.small.pluginmanager;

import java.util.List;

/**
 * 强制升级插件的回调
 */
public interface OnForcePluginUpdateFinishListener {
    void onForcePluginUpdateFinish(List<String> names);
}
