/*
 * Holds a plugin initializer field that YrouterProcessor$$ARouter$$Autowired.inject fills.
 */
package com.yy.dreamer;

import com.alibaba.android.arouter.facade.annotation.PluginInitalizer;
import com.alibaba.android.arouter.facade.template.IPluginInitalizer;

public class YrouterProcessor {
    @PluginInitalizer
    public IPluginInitalizer initalizer;

    public native void __0();
}
