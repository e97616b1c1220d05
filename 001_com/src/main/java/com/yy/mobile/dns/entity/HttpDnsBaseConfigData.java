/*
 * Config holder whose field mConfigData is tied by annotation to the key "gslb" of the config
 * HttpDnsBaseConfig; it starts as a new entity rather than null, and toString prints it in braces.
 */
package com.yy.mobile.dns.entity;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

@BssConfig(
        name = "HttpDnsBaseConfig",
        scope = "dreamer"
)
public class HttpDnsBaseConfigData {

    @BssValue(key = "gslb")
    public HttpDnsConfigDataEntity mConfigData = new HttpDnsConfigDataEntity();


    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("{");
        sb.append("mConfigData=").append(mConfigData);
        sb.append('}');
        return sb.toString();
    }
}
