/*
 * Holds the parsed colorNick entry as ShimmerData in data, null until a parse sets it; the
 * BssConfig name matches ZwColorNickConfigJson.getName and the BssValue property matches the key
 * it parses.
 */
package com.yy.mobile.publess;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
@BssConfig(bssCode = "dreamer", name = "ZwColorNickConfigJson")
public class ColorNickConfigJson {
    @BssValue(property = "colorNick")
    public ShimmerData data;

    @Override
    public String toString() {
        return "ShimmerData{" +
                "data=" + data +
                '}';
    }
}
