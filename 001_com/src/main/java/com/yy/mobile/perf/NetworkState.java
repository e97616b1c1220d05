/*
 * Classifies the active network as wifi, 2g, 3g, 4g or unknown and caches the answer in a static
 * field. getNetworkType returns the cached value when present and otherwise asks
 * ConnectivityManager. register stores one callback and registers a connectivity broadcast
 * receiver. On each broadcast the receiver clears the cache, recomputes the type in an AsyncTask,
 * stores it and passes it to the callback. unregister detaches the receiver and clears the
 * callback when it matches.
 */
package com.yy.mobile.perf;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.yy.mobile.perf.log.Log;

/**
 * 网络状态的获取方法
 */
public class NetworkState {

    /**
     * Null means the next getNetworkType call queries the system again; it is cleared when a
     * connectivity broadcast starts a recompute.
     */
    private static String cachedNetworkType;
    /**
     * Only one listener is kept; a later register replaces it.
     */
    private static Callback callback;

    interface Callback {
        void onNetworkChanged(String networkType);
    }

    // 这个广播只需要内部注册, Context是没有泄露可能的
    // @formatter:off
    @SuppressLint("StaticFieldLeak")
    private static BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // Holds the lookup currently in flight, or null once one has finished.
        private AsyncTask task;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (task != null) {
                task.cancel(true);
            }
            // 可能会调用很多次,后面的要取消前面的,否则可能会在前面的线程慢,后面的线程快的情况下,之前的设置发生覆盖
            task = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    return loadNetworkType(params);
                }

                @Override
                protected void onPostExecute(String s) {
                    onNetworkTypeLoaded(s);
                }

                protected String loadNetworkType(Void... params) {
                    // The cache must be cleared first, or getNetworkType would just return the old
                    // value; this runs on the AsyncTask's background thread.
                    cachedNetworkType = null;
                    return getNetworkType(PerfSDK.getInstance().getApplication());
                }

                protected void onNetworkTypeLoaded(String networkType) {
                    // Runs on the main thread after doInBackground. A cancelled task does not get
                    // here, so an older lookup cannot overwrite a newer result.
                    cachedNetworkType = networkType;
                    task = null;
                    if(callback !=null){
                        callback.onNetworkChanged(cachedNetworkType);
                    }
                }
            }.execute();
        }
    };
    // @formatter:on

    public static void register(Context context, Callback callback) {
        NetworkState.callback = callback;
        // @formatter:off
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        // Makes up to three registration attempts and stops at the first success; if all three
        // throw, the callback stays stored but no broadcasts arrive.
        for(int i=0 ; i < 3 ; i++){
            try {
                context.registerReceiver(networkReceiver, intentFilter);
                break;
            } catch (Throwable throwable) {
                Log.error("", "");
            }
        }

        // @formatter:on
    }

    public static void unregister(Context context, Callback callback) {
        // The callback is cleared only if it is the one registered, but the receiver is
        // unregistered either way.
        if (callback == NetworkState.callback) {
            NetworkState.callback = null;
        }
        context.unregisterReceiver(networkReceiver);
    }

    public static String getNetworkType(Context context) {
        // Any cached value is returned as is, including a cached unknown.
        if (cachedNetworkType != null) {
            return cachedNetworkType;
        }
        ConnectivityManager pConnM = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // The unknown results for a missing service or no active network are returned without
        // caching, so the next call retries.
        if (pConnM == null) {
            return "unknown";
        }

        NetworkInfo pNetInfo = null;
        try {
            pNetInfo = pConnM.getActiveNetworkInfo();
        } catch (Throwable ignore) {
            // ignore
        }

        if (pNetInfo == null) {
            return "unknown";
        }

        String netType = "unknown";

        final int curNetType = pNetInfo.getType();

        // For example, TYPE_MOBILE with subtype NETWORK_TYPE_LTE sets 4g, which is then cached;
        // TYPE_WIMAX is reported as wifi.
        switch (curNetType) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX: {
                netType = "wifi";
            }
            break;

            case ConnectivityManager.TYPE_MOBILE: {
                final int subType = pNetInfo.getSubtype();

                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN: {
                        netType = "2g";
                    }
                    break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_1xRTT: {
                        netType = "3g";
                    }
                    break;

                    case TelephonyManager.NETWORK_TYPE_LTE: {
                        netType = "4g";
                    }
                    break;

                    default: {
                        // unknown mobile subtype is not cached
                        return "unknown";
                    }
                }
            }
            break;

            // Other connection types leave netType as unknown, and unlike an unknown mobile
            // subtype this value is cached below.
            default: {
            }
            break;
        }

        cachedNetworkType = netType;
        return cachedNetworkType;
    }
}
