/*
 * Checks that ConnectivityCore posts a ConnectivityChangeEvent with the old and new state, and
 * only when the active network's state changes. setUp clears the singleton so getInstance builds a
 * fresh one on the current application. setNetwork swaps the shadowed active network and
 * broadcasts the connectivity action, and the case collects the events from the default EventBus.
 */
package com.garvato.core.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import events.ConnectivityChangeEvent;
import io.reactivex.disposables.Disposable;
import tv.athena.live.streambase.utils.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityCoreTest {

    private Application app;
    private ConnectivityManager cm;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The singleton registers its receiver on the application of its first use.
        Field instance = ConnectivityCore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Without this reset, an instance made in an earlier case would stay bound to that case's
        // application.
        instance.set(null, null);
    }

    private void setNetwork(NetworkInfo info) {
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to the receiver before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postsOldAndNewStateOnlyOnChange() {
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The mobile network is set before the first getInstance, so the starting state is
        // ConnectedViaMobile without any broadcast.
        ConnectivityCore core = ConnectivityCore.getInstance();
        assertEquals(NetworkUtils.ConnectivityState.ConnectedViaMobile, core.getState());

        final List<ConnectivityChangeEvent> events = new ArrayList<>();
        Disposable d = EventBus.getDefault().observe(ConnectivityChangeEvent.class).subscribe(events::add);
        try {
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            setNetwork(wifi);
            // The repeated wifi broadcast carries no new state and must post nothing. That is why
            // three broadcasts yield two events: mobile to wifi, then wifi to unavailable for the
            // null network.
            setNetwork(wifi);
            setNetwork(null);

            assertEquals(2, events.size());
            assertEquals(NetworkUtils.ConnectivityState.ConnectedViaMobile, events.get(0).getOldState());
            assertEquals(NetworkUtils.ConnectivityState.ConnectedViaWifi, events.get(0).getNewState());
            assertEquals(NetworkUtils.ConnectivityState.NetworkUnavailable, events.get(1).getNewState());
            assertEquals(NetworkUtils.ConnectivityState.NetworkUnavailable, core.getState());
        } finally {
            // Disposing ends the subscription on the shared bus, so later cases do not append to
            // this list.
            d.dispose();
        }
    }
}
