package com.tencent.mtt.miniqb.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A made-up core service: MiniQBService reaches it by reflection through the provider that
 * ServiceFactory hands out, the way it reaches the web-view core's SmttService.
 */
public class FakeSmttService {
    public final Map<String, String> prefs = new HashMap<>();
    public final Map<String, Integer> intPrefs = new HashMap<>();
    public final List<String> calls = new ArrayList<>();
    public byte[] guid;
    /** The last WUP request handed to the core: context, callback, bytes. */
    public Object[] lastWup;
    public Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPreference(String key) {
        return prefs.containsKey(key) ? prefs.get(key) : "";
    }

    public int getPreferenceInt(String key, int def) {
        return intPrefs.containsKey(key) ? intPrefs.get(key) : def;
    }

    public byte[] getByteGuid() {
        return guid;
    }

    public void sendWUPRequest(Object context, Object callback, byte[] data, android.os.Bundle info) {
        lastWup = new Object[]{context, callback, data, info};
    }

    public void userBehaviorStatistics(String event, int scene, boolean isMainScene) {
        calls.add("userBehaviorStatistics:" + event + "," + scene + "," + isMainScene);
    }

    /**
     * Installs this fake as the service type 0 of ServiceFactory and drops the MiniQBService
     * singleton, which keeps the first service it found.
     */
    public FakeSmttService install() {
        final FakeSmttService self = this;
        try {
            java.lang.reflect.Field f = MiniQBService.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ServiceFactory.setProvider(new InstanceProvider() {
            @Override
            public Object provide(int type) {
                return type == ServiceFactory.TYPE_SMTT_SERVICE ? self : null;
            }
        });
        return this;
    }
}
