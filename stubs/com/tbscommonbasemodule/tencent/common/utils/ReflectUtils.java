// Stands in for the maker's common base module reflection helper (com.tbscommonbasemodule, no registry serves it).
package com.tbscommonbasemodule.tencent.common.utils;

import java.lang.reflect.Method;

public class ReflectUtils {
    /** Calls a (possibly non-public) instance method; null when the target or method is missing. */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object... args) {
        if (target == null) return null;
        try {
            Method m = findMethod(target.getClass(), name, types);
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (Throwable t) {
            return null;
        }
    }

    public static Object invoke(Object target, String name, Class<?>[] types, Object[] args) {
        return invokeMethod(target, name, types, args);
    }

    public static Object invokeStatic(Class<?> cls, String name, Class<?>[] types, Object[] args) {
        if (cls == null) return null;
        try {
            Method m = findMethod(cls, name, types);
            m.setAccessible(true);
            return m.invoke(null, args);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return cls.getMethod(name, types);
    }
}
