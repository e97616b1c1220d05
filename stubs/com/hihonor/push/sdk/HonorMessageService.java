// Stand-in for the Honor push SDK's messaging service base class: the Honor push service calls
// onNewToken / onMessageReceived on the subclass declared in the manifest.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HonorMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }
}
