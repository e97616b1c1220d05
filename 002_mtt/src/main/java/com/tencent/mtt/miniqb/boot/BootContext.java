package com.tencent.mtt.miniqb.boot;

import java.util.HashMap;
import java.util.Map;

/**
 * The values handed from the host to the boot statuses (install dir, host context, class loader),
 * by name. A value of another type than asked for reads as the default.
 */
public class BootContext {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public String getString(String key, String defValue) {
        return get(String.class, key, defValue);
    }

    public <T> T get(Class<T> type, String key, T defValue) {
        Object value = values.get(key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }
}
