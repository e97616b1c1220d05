// Stand-in for the Sniper event-binding SDK (com.yy.android.sniper), not available: an EventCompat base with
// nothing to bind; subclasses with bus-event handlers override onEventBind/onEventUnBind.
package com.yy.android.sniper.api.event;

public class EmptyEventCompat implements EventCompat {
    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
