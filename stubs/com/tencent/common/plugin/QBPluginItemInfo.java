// Stands in for the maker's plug-in download system (com.tencent.common.plugin, part of the full browser; not served by any registry).
package com.tencent.common.plugin;

public class QBPluginItemInfo {
    /** Where the downloaded plug-in was unpacked. */
    public String mUnzipDir;
}
