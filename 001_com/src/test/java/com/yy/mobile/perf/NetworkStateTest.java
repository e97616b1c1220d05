/*
 * Checks that NetworkState re-reads the active network when a connectivity broadcast arrives and
 * tells registered callbacks the new type name. It makes sure PerfSDK holds an application and
 * sets the active network on that application's ConnectivityManager. It then sends the broadcast
 * and waits for the callback.
 */
package com.yy.mobile.perf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    private static void setActive(Context ctx, int type, int subType) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subType, true, NetworkInfo.State.CONNECTED));
    }

    /** Sends a connectivity change and waits for the receiver's background reload to report. */
    private static void changeAndWait(List<String> heard, int expected) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds, give
        // the broadcast time to be delivered and the background read time to report. The loop
        // stops early once enough names arrive.
        for (int i = 0; i < 500 && heard.size() < expected; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(heard.toString(), expected, heard.size());
    }

    @Test
    public void aConnectivityChangeReadsTheNetworkTypeAnew() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (PerfSDK.getInstance().getApplication() == null) {
            PerfSDK.getInstance().init(app, "k", "s", null, true);
        }
        Context sdkApp = PerfSDK.getInstance().getApplication();
        // The static callback field is saved here and written back in the finally block, so
        // whatever the SDK held before is back in place for later tests.
        Field held = NetworkState.class.getDeclaredField("callback");
        held.setAccessible(true);
        Object sdkCallback = held.get(null);
        // Copy-on-write because the callback can be called from the background reload while this
        // thread polls the list.
        final List<String> heard = new CopyOnWriteArrayList<>();
        NetworkState.Callback callback = heard::add;
        NetworkState.register(app, callback);
        try {
            // The network is set on the SDK's context, the one getNetworkType is asked about
            // below. Wi-Fi must come back as "wifi" and mobile LTE as "4g".
            setActive(sdkApp, ConnectivityManager.TYPE_WIFI, 0);
            changeAndWait(heard, 1);
            assertEquals("wifi", heard.get(0));

            setActive(sdkApp, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
            changeAndWait(heard, 2);
            assertEquals("4g", heard.get(1));
            assertEquals("4g", NetworkState.getNetworkType(sdkApp));
        } finally {
            NetworkState.unregister(app, callback);
            held.set(null, sdkCallback);
        }
    }
}
