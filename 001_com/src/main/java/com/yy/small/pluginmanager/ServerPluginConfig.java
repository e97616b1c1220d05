/*
 * Holds a server plugin configuration: config version, url, host, plugin folder name (default
 * "plugins") and the plugin list. Both lookups scan the list in order and return the first match,
 * or null when nothing matches.
 */
package com.yy.small.pluginmanager;

import java.util.List;

public class ServerPluginConfig {

    private int configVersion;
    private String url;
    private String host;
    private String pluginDirName = "plugins";
    private List<ServerPluginInfo> plugins;

    public String getPluginDirName() {
        return pluginDirName;
    }

    public String getHost() {
        return host;
    }

    public List<ServerPluginInfo> getPlugins() {
        return plugins;
    }

    void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    int getConfigVersion() {
        return configVersion;
    }

    public void setPluginDirName(String pluginDirName) {
        this.pluginDirName = pluginDirName;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPlugins(List<ServerPluginInfo> plugins) {
        this.plugins = plugins;
    }

    /**
     * Both the id and the version must match, and a null matches only a null. The list must
     * already be set by setPlugins before any lookup.
     */
    public ServerPluginInfo findPlugin(String pluginName, String pluginVersion) {
        for (ServerPluginInfo info : plugins) {
            if (equalsNullable(info.id, pluginName) && equalsNullable(info.version, pluginVersion)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Matches on id alone, so when several versions share an id, the earliest in the list is
     * returned.
     */
    public ServerPluginInfo findPluginById(String id) {
        for (ServerPluginInfo info : plugins) {
            if (equalsNullable(info.id, id)) {
                return info;
            }
        }
        return null;
    }

    /**
     * A null equals only a null, so findPluginById(null) returns the first entry whose id is null.
     */
    boolean equalsNullable(String s1, String s2) {
        return s1 == null ? s2 == null : s1.equals(s2);
    }
}
