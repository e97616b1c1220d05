/*
 * Lists the three server environments and picks the active one. Each constant carries mutable data
 * and index domain strings. A static field holds a URI app type that callers set and read.
 */
package com.yy.dreamer;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.pref.PrefManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("PMD")
public enum  EnvUriSetting {
    /**线下环境*/
    Dev,
    /**正式环境*/
    Product,
    /**测试环境*/
    Test;

    private static String sUriAppType;

    public static final String URI_APP_TYPE_YY = "mobyy";
    /**
     * 狼人杀
     */
    public static final String URI_APP_TYPE_WEREWOLF = "lrs";
    /**
     * 甜瓜版
     */
    public static final String URI_APP_TYPE_MELON = "melon";


    /**
     * Enum constants are single process-wide instances, so a domain set on a constant is seen by
     * every caller using that constant.
     */
    private String mDataDomain;
    private String mIdxDomain;

    public static String getUriAppType() {
        return sUriAppType;
    }

    public static void setUriAppType(String uriAppType) {
        EnvUriSetting.sUriAppType = uriAppType;
    }

    /**
     * Non-debuggable builds always get Product. A debuggable build reads the ordinal stored under
     * PREF_URI_SETTING, where -1 means unset: 2 gives Test, while -1 or 3 fall back to Product.
     */
    public static EnvUriSetting getUriSetting() {

        if(BasicConfig.getInstance().isDebuggable()) {
            PrefManager manager = PrefManager.getDefault();
            int index = manager.getInt("PREF_URI_SETTING", -1);
            if(index > -1 && index < EnvUriSetting.values().length) {
                return EnvUriSetting.values()[index];
            }
        }

        return Product;
    }

    public String getDataDomain() {
        return mDataDomain;
    }

    public String getIdxDomain() {
        return mIdxDomain;
    }


    public void setDataDomain(String dataDomain) {
        mDataDomain = dataDomain;
    }

    public void setIdxDomain(String idxDomain) {
        mIdxDomain = idxDomain;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UriAppType {
    }
}
