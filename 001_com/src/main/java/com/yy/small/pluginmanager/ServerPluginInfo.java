/*
 * Adds download urls, sha1 and rule id to PluginInfo, with enabled defaulting to true and
 * forceUpdate to false.
 */
package com.yy.small.pluginmanager;

public class ServerPluginInfo extends PluginInfo {

    public String downloadUrl;
    public String arm64Url;
    public String sha1;
    public String ruleId;
    public boolean enabled = true;
    public boolean forceUpdate = false;
}
