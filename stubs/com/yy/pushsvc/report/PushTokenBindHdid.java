// Stand-in for the push SDK's device-token upload to the push server (server not reachable):
// the upload never succeeds, so a retry stays needed; attempts are counted.
package com.yy.pushsvc.report;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class PushTokenBindHdid {

    private static final PushTokenBindHdid INSTANCE = new PushTokenBindHdid();

    private final AtomicInteger uploadAttempts = new AtomicInteger(0);

    public static PushTokenBindHdid getInstance() {
        return INSTANCE;
    }

    public boolean isNeedTryUploadTokenToPushServer() {
        return true;
    }

    public void tryUploadDeviceInfoToPushServerByHttp(Context context) {
        uploadAttempts.incrementAndGet();
    }

    public int getUploadAttempts() {
        return uploadAttempts.get();
    }
}
