package com.tencent.mtt.miniqb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.MidPageView;

import dalvik.system.DexClassLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 2, 3 and 23: the host opens a URL in the mid page and closes it again, through MidPage; the
 * core's proxy follows the remote strategy meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class MidPageOpenCloseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FakeCore core;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        core = new FakeCore().install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The host's part: boot the plug-in with its install folder and class loader.
        File dir = tmp.newFolder();
        MidPage.init(activity, new DexClassLoader("", dir.getPath(), null, getClass().getClassLoader()),
                dir.getPath());
    }

    @After
    public void tearDown() throws Exception {
        MidPageController.getInstance().releaseMemory();
        FakeCore.set(null);
        ServiceFactory.setProvider(new ModuleInitializer());
    }

    @Test
    public void openLoadsTheUrlInTheLayerOverTheActivity() {
        assertEquals(0, MidPage.startQBWeb(activity, "http://a.test/"));

        MidPageView view = MidPageController.midPageView;
        assertNotNull(view);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, view.getParent());
        ShadowLooper.idleMainLooper();
        assertTrue(core.loaded.toString(), core.loaded.contains("http://a.test/"));
        assertTrue(view.isActive());
    }

    @Test
    public void openFromAnApplicationContextIsRefused() {
        assertEquals(1001, MidPage.startQBWeb(activity.getApplicationContext(), "http://a.test/"));
        assertNull(MidPageController.midPageView);
    }

    @Test
    public void closeTellsTheCoreAndTakesTheLayerOff() {
        final List<String> callbacks = new ArrayList<>();
        MidPage.startMiniQB(activity, "http://a.test/", "host", null, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callbacks.add(value);
            }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(callbacks.toString(), callbacks.contains("openMiniQb"));
        MidPageView view = MidPageController.midPageView;
        assertNotNull(view);

        MidPage.closeMiniQB("x");
        ShadowLooper.idleMainLooper();

        assertTrue(core.statuses.toString(), core.statuses.contains("closeMiniQb:x"));
        assertTrue(callbacks.toString(), callbacks.contains("closeMiniQb"));
        assertNull(view.getParent());
        assertNull(MidPageController.midPageView);
        assertNull(BaseUiManager.getInstance().getMidPage());
    }

    /** Job 23: with the remote strategy 2 the core's proxy is forced while the mid page is open. */
    @Test
    public void forcedProxyLastsWhileTheMidPageIsOpen() {
        new FakeSmttService().install().prefs.put("ANDROID_MINIQB_QPROXY_STRATEGY", "2");

        MidPage.startQBWeb(activity, "http://a.test/");
        ShadowLooper.idleMainLooper();
        assertEquals("[2]", core.proxyStates.toString());

        MidPage.closeMiniQB("x");
        ShadowLooper.idleMainLooper();
        assertEquals("[2, 0]", core.proxyStates.toString());
    }
}
