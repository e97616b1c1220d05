/*
 * Tracks the device's current network connection and announces changes over the app EventBus. The
 * lazily created singleton registers a broadcast receiver for connectivity changes on the
 * application context and immediately computes the starting state. After that, each broadcast
 * re-runs checkConnectivity, which overwrites the shared state field. The receiver then compares
 * state with the value from before the check and posts a ConnectivityChangeEvent only when it
 * differs. getState returns the last computed value without querying the system.
 */
package com.garvato.core.utils;

import events.ConnectivityChangeEvent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.Logger;

import tv.athena.live.streambase.utils.NetworkUtils;

public class ConnectivityCore {

    private static final String TAG = "IConnectivityCore";

    /**
     * 监听网络变化的receiver
     */
    private ConnectivityReceiver receiver;
    /**
     * Starts as NetworkUnavailable and stays there if the app context is missing or registration
     * fails, since no check runs in either case.
     */
    private NetworkUtils.ConnectivityState state = NetworkUtils.ConnectivityState.NetworkUnavailable;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ConnectivityCore instance;

    /**
     * The unsynchronized null test skips the lock once the instance exists, and the second test
     * inside the lock stops two threads from each creating an instance.
     */
    public static ConnectivityCore getInstance() {
        if (instance == null) {
            synchronized (ConnectivityCore.class) {
                if (instance == null) {
                    instance = new ConnectivityCore();
                }
            }
        }
        return instance;
    }

    private ConnectivityCore() {
        init();
    }

    /**
     * 初始化方法
     */
    private void init() {
        Context context = BasicConfig.getInstance().getAppContext();
        if (context != null) {
            try {
                receiver = new ConnectivityReceiver();
                IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(receiver, intentFilter);
                // The check runs right after registration so a real state exists before the first
                // broadcast arrives.
                checkConnectivity(context);
            } catch (Throwable th) {
                Logger.logThrowable(TAG, th);
            }
        }
    }

    public NetworkUtils.ConnectivityState getState() {
        return state;
    }

    private void checkConnectivity(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // Only a connected active network counts; one that is present but not connected is
                // treated as NetworkUnavailable. WIFI and MOBILE map to their own states, and any
                // other type maps to ConnectedViaOther.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    switch (activeNetworkInfo.getType()) {
                        case ConnectivityManager.TYPE_WIFI:
                            state = NetworkUtils.ConnectivityState.ConnectedViaWifi;
                            break;
                        case ConnectivityManager.TYPE_MOBILE:
                            state = NetworkUtils.ConnectivityState.ConnectedViaMobile;
                            break;
                        default:
                            state = NetworkUtils.ConnectivityState.ConnectedViaOther;
                            break;
                    }
                } else {
                    state = NetworkUtils.ConnectivityState.NetworkUnavailable;
                }

                // Details are logged only when there is an active network, so a no-network result
                // produces no log here.
                if(activeNetworkInfo != null){
                    Logger.infoFormat(TAG, "network type:%s getType:%s state:%s isAvailable:%s isConnected:%s",
                            state,
                            activeNetworkInfo.getType(),
                            activeNetworkInfo.getState(),
                            activeNetworkInfo.isAvailable(),
                            activeNetworkInfo.isConnected());
                }
            } else {
                Logger.warn(TAG, "unable to get ConnectivityManager");
            }
        } catch (Throwable e) {
            Logger.errorWithThrowable(TAG, "checkConnectivity error! ", e);
        }
    }

    /**
     * 用来收听网络变化广播的receiver
     */
    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info(TAG, "ConnectivityReceiver onReceive");
            // The old value is captured before the check so a change can be detected. For example,
            // moving from WiFi to mobile posts an event with old ConnectedViaWifi and new
            // ConnectedViaMobile, while a repeat broadcast for the same network posts nothing.
            NetworkUtils.ConnectivityState oldState = state;
            checkConnectivity(context);
            if (state != oldState) {
                Logger.infoFormat(TAG, "net==on network connect type change, from %s to %s", oldState, state);
                EventBus.getDefault().post(new ConnectivityChangeEvent(oldState, state));
            }
        }
    }

}
