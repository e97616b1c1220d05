/*
 * Detects foreground and background switches by counting started activities minus stopped ones in
 * a single lifecycle callback. When the count falls to zero, the app is marked as backgrounded.
 * When it next rises to one, the push token is uploaded again by device id if PushTokenBindHdid
 * asks for it, and submitted again against the user ticket if PushMgr holds one. register needs a
 * context whose application context is an Application, and unregister removes the same callback
 * instance.
 */
package com.yy.pushsvc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.yy.pushsvc.msg.TicketInfo;
import com.yy.pushsvc.report.PushTokenBindHdid;
import com.yy.pushsvc.report.PushTokenBindUid;
import com.yy.pushsvc.util.PushLog;

final class ActLifecycleObserver {
    private static final String TAG = "ActLifecycleObserver";
    /**
     * Kept in a static field so that unregister can pass the very instance that register added.
     */
    private static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    public static void register(final Context context) {
        // The callback is built once and keeps the context from the first register call; later
        // calls reuse it as it is.
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                // Started but not yet stopped activities; zero means none is visible.
                private int activityCount;
                // set when the app goes to background, so the next foreground switch re-binds tokens
                private boolean isInBackToFore;

                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                public void onActivityStarted(Activity activity) {
                    this.activityCount++;
                    // Only the step from zero to one counts as entering the foreground; opening a
                    // second activity makes the count two and skips this.
                    if (this.activityCount == 1) {
                        PushLog.log(ActLifecycleObserver.TAG, "App switched to foreground");
                        // False on the first launch, so binding runs only on a return from the
                        // background; clearing it makes each return bind once.
                        if (this.isInBackToFore) {
                            this.isInBackToFore = false;
                            if (PushTokenBindHdid.getInstance().isNeedTryUploadTokenToPushServer()) {
                                PushLog.log(ActLifecycleObserver.TAG, "token appBind hdid need try upload");
                                PushTokenBindHdid.getInstance().tryUploadDeviceInfoToPushServerByHttp(context);
                            }
                            TicketInfo tickInfo = PushMgr.getInstace().getTiecketInfo();
                            // Without a ticket there is nothing to bind against the uid, so only
                            // the device-id path may run.
                            if (tickInfo != null) {
                                PushLog.log(ActLifecycleObserver.TAG, "token appBind tickInfo=" + tickInfo);
                                PushTokenBindUid.getinstance().asyncSubmitFrom(context, tickInfo, new PushTokenBindUid.Callback() {
                                    public void onFinish(int err, String msg, int requestTimes) {
                                        PushLog.log(ActLifecycleObserver.TAG, "- appBind#onFinish: " + requestTimes);
                                    }
                                });
                            }
                        }
                    }
                }

                public void onActivityResumed(Activity activity) {
                }

                public void onActivityPaused(Activity activity) {
                }

                public void onActivityStopped(Activity activity) {
                    this.activityCount--;
                    // When switching activities, Android starts the new one before stopping the
                    // old, so the count stays above zero and no background switch is reported.
                    if (this.activityCount == 0) {
                        PushLog.log(ActLifecycleObserver.TAG, "App switched to background");
                        this.isInBackToFore = true;
                    }
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public void onActivityDestroyed(Activity activity) {
                }
            };
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public static void unregister(Context context) {
        // Guards against unregister being called before any register.
        if (activityLifecycleCallbacks != null) {
            ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }
}
