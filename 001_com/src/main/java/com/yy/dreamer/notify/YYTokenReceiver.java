/*
 * Deprecated broadcast receiver that only logs each broadcast; it reads nothing from the intent
 * and passes nothing on.
 */
package com.yy.dreamer.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.mobile.util.log.Logger2;

@Deprecated
public class YYTokenReceiver extends BroadcastReceiver {
    private static final String TAG = "YYTokenReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.info(TAG,"onReceive");
    }
}
