/*
 * Checks opening and closing the mid page through MidPage. Each test gets a fresh activity,
 * FakeCore and temporary install folder from setUp, drives MidPage and idles the main looper. It
 * then checks the activity's content view, MidPageController.midPageView and what FakeCore
 * recorded. tearDown releases controller memory, clears the FakeCore hook and restores the default
 * ServiceFactory provider, because all three are static and would carry into the next test. The
 * proxy tests set the remote strategy through FakeSmttService prefs before opening.
 */
package com.tencent.mtt.miniqb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;

import com.tencent.mtt.miniqb.base.ui.AppPollingManager;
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host opens a URL in the mid page and closes it again, through MidPage; the
 * core's proxy follows the remote strategy meanwhile; going to the launcher closes it.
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
        // The code and the attached view arrive synchronously; the URL reaches the core only after
        // the looper idles below.
        assertEquals(0, MidPage.startQBWeb(activity, "http://a.test/"));

        MidPageView view = MidPageController.midPageView;
        assertNotNull(view);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The mid page is added straight into the activity's android.R.id.content, not shown in a
        // separate window or dialog.
        assertSame(content, view.getParent());
        ShadowLooper.idleMainLooper();
        assertTrue(core.loaded.toString(), core.loaded.contains("http://a.test/"));
        assertTrue(view.isActive());
    }

    @Test
    public void openFromAnApplicationContextIsRefused() {
        // An application context is not an Activity, so the open is refused with 1001 and no mid
        // page view is created.
        assertEquals(1001, MidPage.startQBWeb(activity.getApplicationContext(), "http://a.test/"));
        assertNull(MidPageController.midPageView);
    }

    @Test
    public void closeTellsTheCoreAndTakesTheLayerOff() {
        final List<String> callbacks = new ArrayList<>();
        // The callback gathers every value the plug-in reports; "openMiniQb" only arrives once the
        // looper idles.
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

        // The reason passed here reaches the core as the status "closeMiniQb:x".
        MidPage.closeMiniQB("x");
        ShadowLooper.idleMainLooper();

        assertTrue(core.statuses.toString(), core.statuses.contains("closeMiniQb:x"));
        assertTrue(callbacks.toString(), callbacks.contains("closeMiniQb"));
        // A close must detach the view and clear both static references to it, the controller's
        // and the UI manager's.
        assertNull(view.getParent());
        assertNull(MidPageController.midPageView);
        assertNull(BaseUiManager.getInstance().getMidPage());
    }

    /** A second open while the page shows closes it first: one layer, holding the page's window; none after the close. */
    @Test
    public void secondOpenReplacesTheShowingPage() {
        MidPage.startQBWeb(activity, "http://a.test/");
        ShadowLooper.idleMainLooper();
        MidPage.startQBWeb(activity, "http://b.test/");
        // A full second is idled so that the delayed steps of closing the first page and showing
        // the second all run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        MidPageView view = MidPageController.midPageView;
        assertSame(view, content.getChildAt(0));
        assertTrue(view.isActive());
        // Walks up from the web bridge's current window view to prove it sits somewhere inside the
        // mid page view, not merely attached elsewhere.
        View window = MidPageController.getInstance().getWebBridge().getCurrentWindow().getView();
        ViewParent parent = window.getParent();
        while (parent != null && parent != view) parent = parent.getParent();
        assertSame(view, parent);
        assertTrue(core.loaded.toString(), core.loaded.contains("http://b.test/"));

        MidPage.closeMiniQB("x");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, content.getChildCount());
    }

    /** Going to the launcher while the mid page is open closes it (auto-destroy is on by default). */
    @Test
    public void goingToTheLauncherClosesTheMidPage() {
        // Registers a package that resolves for MAIN with category HOME, so the plug-in can tell
        // which package is the launcher.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "Home";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        AppPollingManager.getInstance().release();
        MidPage.startQBWeb(activity, "http://a.test/");
        ShadowLooper.idleMainLooper();
        assertNotNull(MidPageController.midPageView);

        // The top task is made the launcher; idling 1000 ms lets the polling see it, and the
        // plug-in closes with the reason "enterHome".
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.example.launcher", "Home");
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        assertNull(MidPageController.midPageView);
        assertTrue(core.statuses.toString(), core.statuses.contains("closeMiniQb:enterHome"));
    }

    /** With the remote strategy 2 the core's proxy is forced while the mid page is open. */
    @Test
    public void forcedProxyLastsWhileTheMidPageIsOpen() {
        // proxyStates lists each proxy state the core is given, in order: strategy "2" forces 2 on
        // open, and the close then sets 0.
        new FakeSmttService().install().prefs.put("ANDROID_MINIQB_QPROXY_STRATEGY", "2");

        MidPage.startQBWeb(activity, "http://a.test/");
        ShadowLooper.idleMainLooper();
        assertEquals("[2]", core.proxyStates.toString());

        MidPage.closeMiniQB("x");
        ShadowLooper.idleMainLooper();
        assertEquals("[2, 0]", core.proxyStates.toString());
    }

    @Test
    public void closingRestoresTheProxyStateTheCoreHadBefore() {
        new FakeSmttService().install().prefs.put("ANDROID_MINIQB_QPROXY_STRATEGY", "2");
        // Seeding 1 as the core's last state makes the close write 1 back instead of 0, giving [1]
        // then [1, 2] on open and [1, 2, 1] after the close.
        core.proxyStates.add(1);

        MidPage.startQBWeb(activity, "http://a.test/");
        ShadowLooper.idleMainLooper();
        MidPage.closeMiniQB("x");
        ShadowLooper.idleMainLooper();
        assertEquals("[1, 2, 1]", core.proxyStates.toString());
    }
}
