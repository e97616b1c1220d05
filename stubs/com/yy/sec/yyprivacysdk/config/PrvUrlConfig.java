// Stand-in for the privacy SDK's URL config: the privacy-center page template
// (appid, uid, verify token).
package com.yy.sec.yyprivacysdk.config;

public class PrvUrlConfig {

    private static volatile String urlTemplate = "https://privacy.example/center?appid=%s&uid=%s&token=%s";

    public static String getUrlTemplate() {
        return urlTemplate;
    }

    public static void setUrlTemplate(String template) {
        urlTemplate = template;
    }
}
