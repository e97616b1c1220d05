/*
 * Checks that GuidImpl, given a reversible XOR cipher in place of its crypto, creates a
 * 36-character GUID on init and that a second, uninitialised instance reads the same value back.
 * The app context must be set first, and the test then polls the main looper until the
 * asynchronous init fills the guid field.
 */
package com.yy.mobile.guid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.yy.mobile.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GuidImplTest {

    /** Reversible test cipher in place of the native one. */
    static final Crypto XOR = new Crypto() {
        @Override
        public byte[] vsa(byte[] data) {
            // Works on a copy, so the caller's array is left as it was.
            byte[] out = data.clone();
            for (int i = 0; i < out.length; i++) {
                // XOR with the same byte twice gives back the input, so vsc can simply call vsa to
                // undo vsa.
                out[i] ^= 0x5A;
            }
            return out;
        }

        @Override
        public byte[] vsc(byte[] data) {
            return vsa(data);
        }
    };

    @Before
    public void setUp() {
        // GuidImpl reaches storage through the context held by BasicConfig, so this must run
        // before any instance is used.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void initCreatesAGuidThatAFreshInstanceReadsBack() throws Exception {
        GuidImpl first = new GuidImpl();
        first.crypto = XOR;
        first.init();

        // the file lookup fails on the file thread, its error is delivered on the main looper
        long deadline = System.currentTimeMillis() + 5000;
        // Waits at most 5000 ms, idling the main looper each pass so posted callbacks run, and
        // stops as soon as guid is no longer empty.
        while (first.guid.isEmpty() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        String guid = first.getGuid();
        assertTrue(guid, guid.matches("[A-Za-z0-9-]{36}"));

        // This instance never calls init, so its getGuid must find the value that the first
        // instance stored.
        GuidImpl second = new GuidImpl();
        second.crypto = XOR;
        assertEquals(guid, second.getGuid());
    }
}
