package com.yy.peiwan.util;

import java.lang.reflect.Method;

/**
 * Calls a method of an object by name, private ones included (searched up the class chain, matched
 * by name and argument count).
 */
public final class ReflectUtils {
    private final Object target;

    private ReflectUtils(Object target) {
        this.target = target;
    }

    public static ReflectUtils on(Object target) {
        return new ReflectUtils(target);
    }

    public Object call(String name, Object... args) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
