/*
 * Checks the failure codes PluginLoader reports through its listener. The code is 1 for a module
 * name the loader does not know, and 2 for ilive when it can be neither found locally nor fetched.
 * Failures may arrive on another thread, so the listener pushes codes into a blocking queue and
 * each test waits on it with a timeout.
 */
package com.tencent.mtt.miniqb.base.ui.Framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Loading a plug-in module; failure codes when it cannot be had. */
@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {
    /**
     * Capacity 4 is more than the two codes a test expects, and add throws if the queue is ever
     * full.
     */
    private final BlockingQueue<Integer> failures = new ArrayBlockingQueue<>(4);
    private final PluginLoader.PluginLoadListener listener = new PluginLoader.PluginLoadListener() {
        public void onPrepared() {}
        public void onDownloadStart2(int size) {}
        public void onDownloadProgress2(int state) {}
        public void onLoaded(IThirdModuleInterface module) {}
        public void onFailed(int error) { failures.add(error); }
    };

    @Test
    public void unknownModuleFailsWithOne() throws Exception {
        PluginLoader loader = new PluginLoader();
        // init gets the application and the path of its cache dir, a directory the test can write
        // to.
        loader.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getCacheDir().getPath());
        loader.loadPlugin("nothing", listener);
        // poll returns null on timeout, which fails the equality check instead of hanging the
        // test.
        assertEquals(Integer.valueOf(1), failures.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void noArchiveAndNoPluginServiceFailsWithTwo() throws Exception {
        PluginLoader loader = new PluginLoader();
        loader.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getCacheDir().getPath());
        loader.loadPlugin("ilive", listener);
        // A longer wait is allowed here than for the unknown name, since this load gets further
        // before failing.
        Integer code = failures.poll(5, TimeUnit.SECONDS);
        assertEquals(Integer.valueOf(2), code);
        // The failure released the load lock: a second load runs and fails the same way.
        loader.loadPlugin("ilive", listener);
        assertEquals(Integer.valueOf(2), failures.poll(5, TimeUnit.SECONDS));
        // Each load gives exactly one failure, and nothing extra is queued after the second.
        assertTrue(failures.isEmpty());
    }
}
