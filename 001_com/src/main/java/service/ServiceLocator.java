package service;

import com.yy.android.sniper.api.darts.DartsApi;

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
     * The registered implementation, else the one the Darts registry has for the contract
     * (@DartsRegister classes), or null when neither has one.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        T service = (T) SERVICES.get(type);
        return service != null ? service : DartsApi.getDartsNullable(type);
    }

    /**
     * Same lookup as getService: null when nothing is registered.
     */
    public static <T> T get(Class<T> type) {
        return getService(type);
    }
}
