/*
 * Checks that RSAFactory builds an encryptor from a hex-encoded public key whose block-wise output
 * decrypts with PKCS#1 v1.5, and that malformed hex is rejected. It also checks that the run code
 * switches AuthJNI's anti-section flag.
 */
package com.yy.udbauth.rsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.yy.udbauth.AuthJNI;
import com.yy.udbauth.monitor.ABTestManager;

import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

public class RSAFactoryTest {

    @Test
    public void encryptsWithHexPublicKeyInBlocks() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        // A 512-bit key gives 64-byte cipher blocks; with PKCS#1 v1.5 padding taking 11 bytes,
        // each block takes at most 53 bytes of input.
        gen.initialize(512);
        KeyPair pair = gen.generateKeyPair();
        RSA rsa = RSAFactory.createForPublicKey(RSAUtil.bytesToHex(pair.getPublic().getEncoded()));

        // 120 bytes: three 53-byte blocks -> three 64-byte cipher blocks
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            text.append("hello-rsa!");
        }
        String hex = rsa.encrypt(text.toString());
        // Three 64-byte blocks at two hex digits per byte give 384 characters.
        assertEquals(3 * 64 * 2, hex.length());

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        byte[] plain = RSAUtil.decryptBlocks(cipher, RSAUtil.decodeHex(hex));
        assertEquals(text.toString(), new String(plain, "UTF-8"));
    }

    @Test
    public void badKeyHexIsRejected() {
        try {
            RSAFactory.createForPublicKey("ABC");
            fail("expected RSAException");
        } catch (RSAException expected) {
            // The RSAException must wrap the underlying failure as its cause.
            assertTrue(expected.getCause() != null);
        }
    }

    @Test
    public void runCodeSwitchesAntiSection() {
        ABTestManager.getInstance().setRunCode(ABTestManager.runCodeOff);
        assertEquals(false, AuthJNI.isAntiSectionEnable());
        ABTestManager.getInstance().setRunCode(ABTestManager.runCodeOnValue);
        assertEquals(true, AuthJNI.isAntiSectionEnable());
    }
}
