/*
 * Reads a field, even a private one, by name from the object's own runtime class via reflection,
 * making it accessible first. Inherited fields are not found, and any lookup or access failure is
 * logged and yields null.
 */
package com.yy.mobile.perf.executor;

import android.util.Log;

import java.lang.reflect.Field;

public final class ReflectionHelper {

    public static Object getFieldValue(Object source, String fieldName) {
        final Class<?> aClass = source.getClass();
        try {
            final Field declaredField = aClass.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            return declaredField.get(source);
        } catch (NoSuchFieldException e) {
            Log.e("ReflectionHelper", "Empty Catch on getFieldValue", e);
        } catch (Exception e) {
            Log.e("ReflectionHelper", "Empty Catch on getFieldValue", e);
        }
        return null;
    }
}
