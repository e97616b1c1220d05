package com.yy.mobile.plugin.main.events;

/**
 * Active leaving channel event that can be listened to or triggered.
 * Active请求离开频道的事件。也可以直接调用并触发。
 *
 */
public final class IActiveRequestLeaveChannel_EventArgs {
    public IActiveRequestLeaveChannel_EventArgs(boolean active) {
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }

    /**
     * Not final, but only the constructor assigns it and there is no setter.
     */
    private boolean active;
}
