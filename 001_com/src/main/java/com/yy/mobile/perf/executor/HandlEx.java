/*
 * An Android Handler that carries a settable name, which toString shows, and passes each
 * constructor's callback and looper arguments straight to Handler. The forms without a looper bind
 * to the looper of the thread that constructs them.
 */
package com.yy.mobile.perf.executor;

import android.os.Handler;
import android.os.Looper;

public class HandlEx extends Handler {
    private String name;

    public HandlEx(String name) {
        super();
        setName(name);
    }

    public HandlEx(String name, Callback callback) {
        super(callback);
        setName(name);
    }

    public HandlEx(String name, Looper looper) {
        super(looper);
        setName(name);
    }

    public HandlEx(String name, Looper looper, Callback callback) {
        super(looper, callback);
        setName(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "HandlerEx (" + name + ") {}";
    }
}
