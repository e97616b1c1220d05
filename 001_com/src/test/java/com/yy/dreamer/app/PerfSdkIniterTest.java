/*
 * Runs PerfSdkIniter.init on the application and checks two settings it gives the perf SDK. Tasks
 * posted to PerfTaskExecutor must run on the app's io threads, and the SDK must encrypt with
 * HttpParamUtil.encrypt.
 */
package com.yy.dreamer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.perf.PerfSDK;
import com.yy.mobile.perf.executor.PerfTaskExecutor;
import com.yy.mobile.ui.utils.HttpParamUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The perf SDK setup, as the app's start runs it. */
@RunWith(RobolectricTestRunner.class)
public class PerfSdkIniterTest {

    @Test
    public void perfTasksRunOnTheAppsIoPoolAndReportsAreEncrypted() throws Exception {
        PerfSdkIniter.init(RuntimeEnvironment.getApplication());

        CountDownLatch ran = new CountDownLatch(1);
        AtomicReference<String> thread = new AtomicReference<>();
        // Even with a zero delay, the task is handed to the executor's thread, so the latch waits
        // for it there.
        PerfTaskExecutor.getInstance().postDelayed2(() -> {
            thread.set(Thread.currentThread().getName());
            ran.countDown();
        }, 0);
        // Waits up to 5 seconds; false means the task never ran.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Thread names starting with yy-io- mark the app's io pool; the actual name is the failure
        // message.
        assertTrue(thread.get(), thread.get().startsWith("yy-io-"));

        // For the same input r, the SDK's encrypter gives the same output as HttpParamUtil.
        assertEquals(HttpParamUtil.encrypt("r"), PerfSDK.getInstance().getEncrypt().encrypt("r"));
    }
}
