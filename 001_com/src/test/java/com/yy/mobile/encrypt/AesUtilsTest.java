/*
 * Checks the AesUtils hex helpers and the EncryptManager key loading. Text encrypted to hex
 * decrypts back with the same 16-character key, and odd-length hex is refused with
 * IllegalArgumentException. Both keys stay null when the native library cannot load under the test
 * runner.
 */
package com.yy.mobile.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesUtilsTest {

    private static final String KEY = "0123456789abcdef";

    @Test
    public void hexRoundTrip() throws Exception {
        String hex = AesUtils.encryptToHex("hello", KEY);
        // 32 hex characters make 16 bytes, which is one AES block, for the 5-character input.
        assertEquals(32, hex.length());
        assertTrue(hex, hex.matches("[0-9a-fA-F]+"));
        assertEquals("hello", AesUtils.decryptHexString(hex, KEY));
    }

    @Test
    public void oddLengthHexIsRejected() {
        try {
            // Each byte needs two hex digits, so three characters cannot be decoded.
            AesUtils.hexToBytes("abc".toCharArray());
            fail("odd length must be rejected");
        } catch (IllegalArgumentException expected) {
            // expected
        }
    }

    @Test
    public void keysStayNullWhenTheNativeLibraryCannotLoad() {
        EncryptManager.INSTANCE.loadNativeLibrary();
        assertNull(EncryptManager.INSTANCE.getDesKey());
        assertNull(EncryptManager.INSTANCE.getDefaultAesKey());
    }
}
