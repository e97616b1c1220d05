/*
 * Backs the proxy built in SlideUtil: any method called on it passes its first argument, read as a
 * Boolean, to the listener, and then returns null.
 */
package com.baidu.searchbox.widget;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class TranslucentInvocationHandler implements InvocationHandler {
        private OnTranslucentListener listener;

        public TranslucentInvocationHandler(OnTranslucentListener listener) {
            this.listener = listener;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (listener != null) {
                try {
                    // A call with no arguments, a null first argument or a non-Boolean first
                    // argument throws here and is reported as false.
                    boolean translucent = (Boolean) args[0];
                    listener.onTranslucent(translucent);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onTranslucent(false);
                }
            }
            return null;
        }
    }
