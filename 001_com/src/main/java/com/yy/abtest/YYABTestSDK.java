package com.yy.abtest;

import android.content.Context;

import com.yy.abtest.core.YYABTestClient;
import com.yy.abtest.core.YYABTestConfig;

/**
 * Entry of the A/B-test SDK: one client per process and its config.
 */
public final class YYABTestSDK {

    private static final YYABTestSDK INSTANCE = new YYABTestSDK();

    private final YYABTestClient client = new YYABTestClient();
    private final IYYABTestConfig config = new YYABTestConfig(client);

    private YYABTestSDK() {
    }

    public static YYABTestSDK getInstance() {
        return INSTANCE;
    }

    /** The client; looked up by reflection from the satellite sampling switch. */
    static YYABTestClient getLayerInstance() {
        return INSTANCE.client;
    }

    public IYYABTestConfig getConfig() {
        return config;
    }

    public void init(Context context, String appKey, String appId) {
        client.setContext(context);
        try {
            client.setAppId(Long.parseLong(appId));
        } catch (NumberFormatException ignored) {
            // non-numeric app ids keep the configured one
        }
        client.setProductId(appKey);
    }
}
