package com.yy.mobile;

/**
 * The same bus as {@link EventBus} under the name used by the splash.
 */
public final class RxBus {

    private RxBus() {
    }

    public static EventBus instance() {
        return EventBus.getDefault();
    }
}
