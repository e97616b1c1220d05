// Stand-in for the Sniper "Darts" service-registry SDK (com.yy.android.sniper): a map from service interface
// to instance, filled by register(...) or by the factories handed to init(...).
package com.yy.android.sniper.api.darts;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DartsApi {
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();
    private static final CopyOnWriteArrayList<DartsFactory> FACTORIES = new CopyOnWriteArrayList<>();

    private DartsApi() {
    }

    public static void init(DartsFactory[] factories) {
        if (factories == null) return;
        for (DartsFactory f : factories) {
            if (f != null) FACTORIES.addIfAbsent(f);
        }
    }

    public static <T> void register(Class<T> dependent, T instance) {
        if (instance == null) INSTANCES.remove(dependent);
        else INSTANCES.put(dependent, instance);
    }

    public static <T> T getDartsNullable(Class<T> dependent) {
        if (dependent == null) return null;
        Object o = INSTANCES.get(dependent);
        if (o != null) return dependent.cast(o);
        for (DartsFactory f : FACTORIES) {
            T t = f.getDarts(dependent);
            if (t != null) {
                INSTANCES.put(dependent, t);
                return t;
            }
        }
        return null;
    }
}
