package com.yy.mobile;

import android.content.Context;

/**
 * Notification channel ids of the app.
 */
public class ChannelManager {

    /** Channel for IM (private chat) notifications; the same id ChatNotificationUtil creates on O+. */
    public static final String IM_CHANNEL_ID = "IMCHANNELID";

    private static final ChannelManager INSTANCE = new ChannelManager();

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public String getImLatestChannelId(Context context) {
        return IM_CHANNEL_ID;
    }
}
