/*
 * Caches the statistics SDK's device id in a volatile static field.
 */
package com.garvato.core.host.statistic.hiido;

import android.content.Context;
import android.text.TextUtils;

import com.yy.hiidostatis.api.HiidoSDK;

/**
 * The device id the statistics SDK gives this install ("" until it has answered).
 */
public final class HdidUtil {

    private static volatile String hdid = "";

    private HdidUtil() {
    }

    public static String getHdid(Context context) {
        // While the cache is empty, each call asks the SDK again but returns what is cached at
        // that moment, so an answer that arrives later helps only later calls. A null id leaves
        // the cache unchanged.
        if (TextUtils.isEmpty(hdid) && context != null) {
            HiidoSDK.instance().getHdid(context, new HiidoSDK.HdidReceiver() {
                @Override
                public void onHdidReceived(String id) {
                    if (id != null) {
                        hdid = id;
                    }
                }
            });
        }
        return hdid;
    }
}
