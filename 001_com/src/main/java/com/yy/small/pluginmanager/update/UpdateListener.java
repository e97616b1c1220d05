/*
 * Callbacks of a plugin update run: the install result of each plugin, a download failure, and the
 * end of the run with allSuccess.
 */
package com.yy.small.pluginmanager.update;

import com.yy.small.pluginmanager.ServerPluginInfo;

/**
 * Progress of one plugin update run.
 */
public interface UpdateListener {
    void onUpdateFinished(boolean allSuccess);

    void onDownloadFailed();

    void onPluginInstallSuccess(ServerPluginInfo info);

    void onPluginInstallFailed(ServerPluginInfo info);
}
