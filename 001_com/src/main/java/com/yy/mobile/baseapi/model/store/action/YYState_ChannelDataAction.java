/*
 * Holds a ChannelData reference as a StateAction. The constructor accepts null without checking,
 * and the getter only logs before handing null back.
 */
package com.yy.mobile.baseapi.model.store.action;

import android.util.Log;

import com.yy.mobile.model.StateAction;
import com.garvato.core.channel.ChannelData;

public class YYState_ChannelDataAction implements StateAction {
    private static final String actionSimpleName = "YYState_ChannelDataAction";
    private final ChannelData channelData;

    public YYState_ChannelDataAction(ChannelData channelData) {
        this.channelData = channelData;
    }

    public ChannelData getChannelData() {
        // On null this writes a debug log tagged with the simple name. It neither throws nor
        // substitutes a value, so callers still receive null.
        if (channelData == null) {
            Log.d(actionSimpleName, "getChannelData will return null.");
        }
        return channelData;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action." + actionSimpleName;
    }
}
