/*
 * Holds the webLogConfig entry as a WebLogConfig in data, null until a parse finds it; the
 * BssConfig name and BssValue property match WebLogConfigWrapper's name and lookup key.
 */
package com.yy.mobile.publess;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
@BssConfig(bssCode = "dreamer", name = "WebLogConfigWrapper")
public class WebLogConfigJson {
    @BssValue(property = "webLogConfig")
    public WebLogConfig data;

    @Override
    public String toString() {
        return "WebLogConfigJson{" +
                "data=" + data +
                '}';
    }
}
