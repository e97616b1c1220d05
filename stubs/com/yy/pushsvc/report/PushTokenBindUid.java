// Stand-in for the push SDK's token-to-uid binding on the push server (server not reachable):
// every submit finishes at once with an error.
package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.msg.TicketInfo;

public class PushTokenBindUid {

    public interface Callback {
        void onFinish(int err, String msg, int requestTimes);
    }

    private static final PushTokenBindUid INSTANCE = new PushTokenBindUid();

    public static PushTokenBindUid getinstance() {
        return INSTANCE;
    }

    public void asyncSubmitFrom(Context context, TicketInfo ticketInfo, Callback callback) {
        if (callback != null) {
            callback.onFinish(-1, "push server not available", 1);
        }
    }
}
