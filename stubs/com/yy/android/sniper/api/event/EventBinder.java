// Stand-in for the Sniper event-binding SDK (com.yy.android.sniper), not available: the binder a
// class's generated event proxy exposes to subscribe and unsubscribe the target's @BusEvent methods.
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}
