package service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's service registry: an implementation is registered under its contract and looked up
 * by that contract.
 */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    /**
     * A later registration for the same contract replaces the earlier one.
     */
    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static void unregister(Class<?> type) {
        SERVICES.remove(type);
    }

    /**
     * The registered implementation, or null when none is.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return (T) SERVICES.get(type);
    }

    /**
     * Same lookup as getService: null when nothing is registered.
     */
    public static <T> T get(Class<T> type) {
        return getService(type);
    }
}
