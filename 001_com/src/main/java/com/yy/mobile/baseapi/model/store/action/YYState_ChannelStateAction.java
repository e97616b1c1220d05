/*
 * Wraps a ChannelState reference in a final field for a StateAction. Null is allowed at
 * construction and shows up only as a debug log when the getter is read.
 */
package com.yy.mobile.baseapi.model.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;
import com.garvato.core.channel.ChannelState;

public class YYState_ChannelStateAction implements StateAction {
    private static final String actionSimpleName = "YYState_ChannelStateAction";
    private final ChannelState channelState;

    public YYState_ChannelStateAction(ChannelState channelState) {
        this.channelState = channelState;
    }

    public ChannelState getChannelState() {
        // Logging happens on every read of a null value, not once, because nothing records that
        // the message was already written.
        if (channelState == null) {
            Log.d(actionSimpleName, "getChannelState will return null.");
        }
        return channelState;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
