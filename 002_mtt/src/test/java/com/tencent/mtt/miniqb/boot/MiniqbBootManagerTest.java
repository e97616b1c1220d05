/*
 * Exercises the boot path a host drives: a BootContext carries the host Application, an optional
 * install directory and a DexClassLoader, setBootStatus(0, ...) boots the pre-init status, and
 * tasks added with addAfterBootTask run on the main looper once the status is ready. tearDown
 * resets the manager and clears MidPageController.appContext so each test starts with no boot
 * done.
 */
package com.tencent.mtt.miniqb.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.boot.status.PreInitBootStatus;

import dalvik.system.DexClassLoader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The host's boot sets the plug-in up, and the work queued for after the boot runs once. */
@RunWith(RobolectricTestRunner.class)
public class MiniqbBootManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        MiniqbBootManager.getInstance().resetAfterBootDone();
        MidPageController.appContext = null;
    }

    private BootContext hostContext(boolean withInstallDir) {
        BootContext context = new BootContext();
        context.put("host_context", RuntimeEnvironment.getApplication());
        if (withInstallDir) {
            context.put("tbs_install_location", tmp.getRoot().getPath());
        }
        // The DexClassLoader gets an empty dex path, uses the temporary folder as its optimized
        // directory and has the test's class loader as parent.
        context.put("dex_class_loader", new DexClassLoader("", tmp.getRoot().getPath(), null, getClass().getClassLoader()));
        return context;
    }

    @Test
    public void preInitBootCompletesAndRunsTheQueuedWorkOnce() {
        MiniqbBootManager manager = MiniqbBootManager.getInstance();
        // Reset first so that tasks or readiness left by an earlier test cannot count toward runs.
        manager.resetAfterBootDone();
        final int[] runs = {0};
        manager.addAfterBootTask(new MiniqbBootManager.BootTask() {
            public void run() { runs[0]++; }
            public boolean runsOnMainThread() { return true; }
        });

        manager.setBootStatus(0, hostContext(true));
        ShadowLooper.idleMainLooper();

        assertTrue(manager.isCurrentStatusReady());
        assertEquals(1, runs[0]);
        // A second onBootComplete must not run the task again, so runs stays at 1.
        manager.onBootComplete();
        ShadowLooper.idleMainLooper();
        assertEquals(1, runs[0]);
    }

    @Test
    public void bootWithoutInstallDirFails() {
        // The status is built directly, with null as its second argument, to check boot without
        // going through the manager.
        PreInitBootStatus status = new PreInitBootStatus(MiniqbBootManager.getInstance(), null);

        assertFalse(status.boot(hostContext(false)));
        status.onBootResult(false);
        assertFalse(status.isReady());
    }
}
