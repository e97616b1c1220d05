package com.yy.mobile;

/**
 * The same bus as {@link EventBus} under the name used by part of the code.
 */
public final class AppEventBus {

    private AppEventBus() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
