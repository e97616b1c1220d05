/*
 * Describes a patch: the base version it applies to, plus a download url and sha1 for the default
 * build and for the arm64 build. toString prints the fields under snake_case keys.
 */
package com.yy.small.pluginmanager;

class PluginPatchInfo {

    public String baseVersion;

    public String url;

    public String sha1;

    public String arm64Url;

    public String arm64Sha1;

    @Override
    public String toString() {
        return "PluginPatchInfo{" +
                "base_version='" + baseVersion + '\'' +
                ", url='" + url + '\'' +
                ", sha1='" + sha1 + '\'' +
                ", arm64_url='" + arm64Url + '\'' +
                ", arm64_sha1='" + arm64Sha1 + '\'' +
                '}';
    }
}
