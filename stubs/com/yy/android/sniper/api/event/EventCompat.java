// Stand-in for the Sniper event-binding SDK (com.yy.android.sniper): objects that bind and unbind their
// bus-event handlers.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
