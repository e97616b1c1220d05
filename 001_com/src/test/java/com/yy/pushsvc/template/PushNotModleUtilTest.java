/*
 * Seeds the "PushNotModleUtil" preferences with template 7 and checks that queryModleJson hands
 * the stored value to its callback.
 */
package com.yy.pushsvc.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** A template already synced is answered from the cache without asking the template server. */
@RunWith(RobolectricTestRunner.class)
public class PushNotModleUtilTest {

    @Test
    public void cachedTemplateIsAnsweredWithoutSync() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, unlike apply(), so the entry is in place before the query
        // reads it.
        app.getSharedPreferences("PushNotModleUtil", Context.MODE_PRIVATE).edit().putString("7", "c").commit();
        final AtomicReference<String[]> got = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        // The callback may run on another thread, so the result travels through an AtomicReference
        // while the latch waits up to five seconds.
        PushNotModleUtil.getInstance(app).queryModleJson(7, 0, (model, large) -> {
            got.set(new String[]{model, large});
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("c", got.get()[0]);
        // Nothing was seeded for the large variant, and it arrives as null.
        assertEquals(null, got.get()[1]);
    }
}
