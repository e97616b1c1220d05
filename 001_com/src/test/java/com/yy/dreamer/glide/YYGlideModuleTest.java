/*
 * Builds Glide through the app's own module and checks two things: the bitmap pool is sized from
 * the performance config, and GlideUrl requests load through OkHttp. It also checks that a
 * switch-config event stores the emulator certificate flag in prefs. The config object is
 * registered under WebLogService before the first Glide.get, because that call builds Glide. reset
 * tears Glide down and clears both the service and the pref, so each test builds from scratch.
 */
package com.yy.dreamer.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.yy.core.perf.PerformanceConfig;
import com.yy.mobile.AppEventBus;
import com.yy.mobile.config.ZWConfigCore;
import com.yy.mobile.pref2.PrefsProvider;
import com.yy.mobile.publess.SwitchConfig;

import configapi.SwitchConfigEvent;
import configapi.WebLogService;
import service.ServiceLocator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Glide set up by the app's module: cache sizes from the performance config, OkHttp loader, certificate flag. */
@RunWith(RobolectricTestRunner.class)
public class YYGlideModuleTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Glide keeps one instance per process, so without tearDown the next test would reuse the
        // pool sizes built here.
        Glide.tearDown();
        ServiceLocator.unregister(WebLogService.class);
        PrefsProvider.getInstance().edit().remove("key_simulator_glide_ignore_certificate").commit();
    }

    @Test
    public void glideIsSizedFromThePerformanceConfigAndLoadsThroughOkHttp() {
        ZWConfigCore config = new ZWConfigCore();
        ServiceLocator.register(WebLogService.class, config);
        long maxMemory = Runtime.getRuntime().maxMemory();
        // With no perf config set, the pool gets an eighth of the heap: a 512 MB max heap gives a
        // 64 MB pool.
        assertEquals(maxMemory / 8, Glide.get(context).getBitmapPool().getMaxSize());
        assertTrue(Glide.get(context).getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1/a.png"))
                .get(0) instanceof OkHttpUrlLoader);

        // Glide is torn down first, because the new config is read only when Glide is built again.
        Glide.tearDown();
        config.setPerfConfig(new PerformanceConfig(4, false, null));
        // The perf config's first argument of 4 becomes the divisor, so the same 512 MB heap now
        // gives a 128 MB pool.
        assertEquals(maxMemory / 4, Glide.get(context).getBitmapPool().getMaxSize());
    }

    @Test
    public void switchConfigEventStoresTheEmulatorCertificateFlag() {
        ServiceLocator.register(WebLogService.class, new ZWConfigCore());
        // Glide is built before the event is posted, so the module is in place when the switch
        // event arrives.
        Glide.get(context);
        SwitchConfig switches = new SwitchConfig();
        switches.isSimulatorGlideIgnoreCertificate = true;
        AppEventBus.getDefault().post(new SwitchConfigEvent(switches));
        assertTrue(PrefsProvider.getInstance().getBoolean("key_simulator_glide_ignore_certificate", false));
    }
}
