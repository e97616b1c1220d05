/*
 * Switches an Activity's window between translucent and opaque by calling hidden Activity methods
 * through reflection, and reports the outcome to an optional OnTranslucentListener.
 * convertToTranslucent chooses a path by API level. From Lollipop on, it passes the activity's own
 * ActivityOptions and a dynamic proxy of Activity's nested TranslucentConversionListener type, and
 * the proxy's callback reaches the listener through TranslucentInvocationHandler. Before Lollipop,
 * it passes a null listener and reports success as soon as the call returns. Every path catches
 * Throwable and reports a fixed value instead of throwing.
 */
package com.baidu.searchbox.widget;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SlideUtil {

    /**
     * 将activity转变回不透明
     */
    public static void convertFromTranslucent(Activity activity, OnTranslucentListener listener) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
            if (listener != null) {
                listener.onTranslucent(false);
            }
        } catch (Throwable t) {
            // On failure this path reports true, whereas both convertToTranslucent paths report
            // false on failure.
            if (listener != null) {
                listener.onTranslucent(true);
            }
            t.printStackTrace();
        }
    }


    /**
     * 将activity转变为透明
     */
    public static void convertToTranslucent(Activity activity, OnTranslucentListener listener) {
        try {
            // From Lollipop the hidden method is looked up with an ActivityOptions parameter as
            // well as the listener type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                convertToTranslucentWithOptions(activity, listener);
            } else {
                convertToTranslucentLegacy(activity, listener);
            }
        } catch (Throwable t) {
            if (listener != null) {
                listener.onTranslucent(false);
            }
        }
    }

    private static void convertToTranslucentLegacy(Activity activity, OnTranslucentListener listener) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                // If several nested classes match, the last one found wins;
                // convertToTranslucentWithOptions repeats the same search.
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            method.setAccessible(true);
            // The null is wrapped in an array so invoke receives one null argument, instead of
            // treating null as the whole argument array.
            method.invoke(activity, new Object[]{
                    null
            });
            // Success is reported at once here, because no framework callback is registered to
            // wait for.
            if (listener != null) {
                listener.onTranslucent(true);
            }
        } catch (Throwable t) {
            if (listener != null) {
                listener.onTranslucent(false);
            }
        }
    }

    private static void convertToTranslucentWithOptions(Activity activity, OnTranslucentListener listener) {
        try {
            // 通过反射取得ActivityOptions，结果经由代理的TranslucentConversionListener回调
            Method method = Activity.class.getDeclaredMethod("getActivityOptions");
            method.setAccessible(true);
            Object options = method.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            TranslucentInvocationHandler handler = new TranslucentInvocationHandler(listener);
            // Every call the framework makes on this proxy goes to the handler, which reads the
            // call's first argument as the boolean result.
            Object object = Proxy.newProxyInstance(Activity.class.getClassLoader(),
                    new Class[] {translucentConversionListenerClazz}, handler);

            method = Activity.class.getDeclaredMethod("convertToTranslucent", new Class[] {translucentConversionListenerClazz, ActivityOptions.class});
            method.setAccessible(true);
            // No listener call follows on success; the result arrives only through the proxy's
            // callback.
            method.invoke(activity, new Object[] {object, options});
        } catch (Throwable t) {
            if (listener != null) {
                listener.onTranslucent(false);
            }
        }
    }
}
