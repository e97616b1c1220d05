/*
 * Plain data holder describing one plugin: its id, version, file path, package name and numeric
 * type, priority, load mode and install state. toString shows only the id, version and package
 * name.
 */
package com.yy.small.pluginmanager;

public class PluginInfo {

    public final static int STATUS_INACTIVE = 0;
    public final static int STATUS_ACTIVE = 1;

    public String id;
    public String version;
    public String path;
    public int type;
    public String packageName;
    public int priority;
    public int loadMode;
    public int installState;

    @Override
    public String toString() {
        return "PluginInfo{" +
                "id='" + id + '\'' +
                ", version='" + version + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
