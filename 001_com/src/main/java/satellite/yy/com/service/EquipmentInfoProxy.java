package satellite.yy.com.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import satellite.yy.log.SLog;

/**
 * Forwards device-info calls to a delegate. A failing getter answers "" instead of throwing, so a
 * collector never breaks the report. With cacheTime -1 the first answer of each getter is kept
 * for good (for facts that never change); otherwise every call asks the delegate again.
 */
public class EquipmentInfoProxy implements InvocationHandler {

    private static final String TAG = "EquipmentInfoProxy";
    public static final int CACHE_FOREVER = -1;

    private final Object target;
    private final int cacheTime;
    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    public EquipmentInfoProxy(Object target) {
        this(target, 0);
    }

    public EquipmentInfoProxy(Object target, int cacheTime) {
        this.target = target;
        this.cacheTime = cacheTime;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(target, args);
        }
        boolean cacheable = cacheTime == CACHE_FOREVER && (args == null || args.length == 0);
        if (cacheable) {
            Object cached = cache.get(method.getName());
            if (cached != null) {
                return cached;
            }
        }
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            SLog.error(TAG, "%s failed: %s", method.getName(), String.valueOf(e.getCause()));
            return method.getReturnType() == String.class ? "" : null;
        }
        if (cacheable && result != null) {
            cache.put(method.getName(), result);
        }
        return result;
    }
}
