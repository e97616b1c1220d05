// Stand-in for the signalling SDK's event handler (com.bratevik.api.mobile.YYHandler): an event with id
// N is handed, on the handler's looper, to the method annotated @MessageHandler(message = N).
package com.bratevik.api.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

public class YYHandler extends Handler {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int message();
    }

    /** Handlers that receive the SDK's events. */
    public static class Manager {
        private final CopyOnWriteArrayList<YYHandler> handlers = new CopyOnWriteArrayList<>();

        public void add(YYHandler handler) {
            handlers.addIfAbsent(handler);
        }

        public void notify(int message, Object event) {
            for (YYHandler h : handlers) {
                h.obtainMessage(message, event).sendToTarget();
            }
        }
    }

    public YYHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        for (Method m : getClass().getDeclaredMethods()) {
            MessageHandler a = m.getAnnotation(MessageHandler.class);
            if (a != null && a.message() == msg.what) {
                try {
                    m.setAccessible(true);
                    m.invoke(this, msg.obj);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
