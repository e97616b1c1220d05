// Stand-in for the push SDK's notification template engine (renders template notifications):
// its handler accepts the delayed-notification messages and drops them.
package com.yy.pushsvc.template;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TemplateManager {

    private static volatile TemplateManager sInstance;

    public final Handler mH = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // no template engine: nothing is rendered
        }
    };

    public static TemplateManager getInstance() {
        if (sInstance == null) {
            synchronized (TemplateManager.class) {
                if (sInstance == null) {
                    sInstance = new TemplateManager();
                }
            }
        }
        return sInstance;
    }
}
