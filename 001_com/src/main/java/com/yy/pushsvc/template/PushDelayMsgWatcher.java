/*
 * Polls the push database on its own HandlerThread for delayed push messages and re-broadcasts one
 * inside the app once its delay has run out. A single runnable reads the head message, handles it
 * and re-posts itself. When nothing is found, the poll interval doubles as a back-off, and
 * revertTime resets it to the minimum and polls at once. onStart begins polling, and onStop
 * cancels polling and quits the thread.
 */
package com.yy.pushsvc.template;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.PushDBHelper;
import com.yy.pushsvc.base.AppInfo;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushTimeCalculator;

final class PushDelayMsgWatcher{

    private static final String TAG = "PushDelayMsgWatcher";

    private static final long MIN_INTERVAL = 15;
    private static final long MAX_INTERVAL = 300; // 5min

    /**
     * Volatile because revertTime can be called from other threads while the handler thread reads
     * and doubles this value.
     */
    private volatile long watchInterval = MIN_INTERVAL; //单位秒

    private final PushDBHelper dbHelper;

    private final HandlerThread watchThread;
    private final Handler delayHandler;


    public PushDelayMsgWatcher(final Context context) {
        this.dbHelper = PushDBHelper.getInstance(context.getApplicationContext());
        watchThread = new HandlerThread("PushDelayMsgWatcher");
        delayRun = new Runnable() {
            @Override
            public void run() {
                try {
                    // 先要处理掉数据，后面才会有新的数据可以取到；
                    // 直接取不删除，继续取，直道取不到；然后再删除处理的；
                    final PushDBHelper.PushDelayMsg msg = dbHelper.getPushDelayMsg();
                    if (null != msg) {
                        handleDelayMsg(context, msg);
                    }else {
                        // Doubling from 15 s gives 15, 30, 60, 120, 240, then 480. Since 480 is
                        // not below 300, it stays at 480.
                        watchInterval = watchInterval < MAX_INTERVAL ? watchInterval*2 : watchInterval;
                        Log.d(TAG, "PopTopPushDelayMsg is null, Wait: " + watchInterval);
                    }

                    // Re-posting at the end keeps one chain of polls running. After a message was
                    // found, the interval is left unchanged.
                    delayHandler.postDelayed(this, watchInterval * 1000);
                } catch (Throwable e) {
                    Log.w(TAG, "delayHandle exception:" + Log.getStackTraceString(e));
                }
            }
        };

        watchThread.start();
        // The Handler is built after start() because getLooper() needs a running thread. The
        // runnable only reads delayHandler when it runs, which is after this assignment.
        delayHandler = new Handler(watchThread.getLooper());
    }

    private final void handleDelayMsg(Context mContext, PushDBHelper.PushDelayMsg msg) {
        try {
            boolean isTimeUp = PushTimeCalculator.isLastTime(msg.time, System.currentTimeMillis(),
                    AppInfo.instance().getOptConfig().optMaxDelayShowTime);
            Log.d(TAG, ".watchdog popMsgToShow msgid=" + msg.msgid + ", isTimeUp=" + isTimeUp);

            if (isTimeUp) {
                // The broadcast is sent only when the row was deleted. If deletion fails, the
                // message stays in the database for a later poll.
                boolean ret = dbHelper.delPushDelayMsgFromDB();
                if (ret) {
                    PushLog.log(TAG, ".watchdog popMsgToShow:" + msg);
                    Intent intent = new Intent(CommonHelper.getAppKeyStringByAppID(AppPackageUtil.getAppKey(mContext.getApplicationContext())));
                    intent.putExtra("payload", msg.payload.getBytes());
                    intent.putExtra("MsgID", msg.msgid);
                    intent.putExtra("PushID", msg.pushid);
                    intent.putExtra("ChannelType", msg.channel);
                    intent.putExtra("transType", 2);
                    intent.putExtra("isNeedShow", 1); //直接显示
                    // The action string is derived from the app key, and setPackage limits
                    // delivery to receivers in this app.
                    intent.setPackage(mContext.getApplicationContext().getPackageName());

                    mContext.sendBroadcast(intent);
                }
            }
        } catch (Throwable e) {
            PushLog.log(TAG, ",handleDelayMsg ,erro =" + e);
        }
    }

    public void onStart() {
        if (null != delayHandler) {
            Log.d(TAG, "onStart !!");
            delayHandler.post(delayRun);
        }
    }

    public void onStop() {
        if (null != delayHandler) {
            Log.d(TAG, "onStop !!");
            delayHandler.removeCallbacks(delayRun);
        }
        // Once the looper quits, later posts to delayHandler are dropped, so this instance cannot
        // resume polling.
        watchThread.quit();
    }

    public void revertTime() {
        try {
            this.watchInterval = MIN_INTERVAL;
            Log.d(TAG, "revertTime !!");
            // The isAlive check stops revertTime from re-posting after onStop has quit the thread.
            if (null != watchThread && null != delayHandler && watchThread.isAlive()) {
                delayHandler.removeCallbacks(delayRun);
                delayHandler.post(delayRun);
            }
        } catch (Throwable e) {
            PushLog.log(TAG, ",revertTime ,erro =" + e);
        }
    }
    private final Runnable delayRun;
}
