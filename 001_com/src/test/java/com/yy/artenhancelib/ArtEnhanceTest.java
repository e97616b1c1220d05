/*
 * Verifies that asking ArtEnhance to disable class verification while it is not initialized
 * returns kOtherError and sends exactly one error through its static logger.
 */
package com.yy.artenhancelib;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ArtEnhanceTest {

    @Test
    public void disablingVerificationBeforeInitIsRefusedAndLogged() {
        List<String> errors = new ArrayList<>();
        // Forces the static flag to false so the result does not depend on whether another test
        // called init earlier.
        ArtEnhance.initialized = false;
        // Only error() records anything; the other levels are ignored, so the expected count of
        // one refers to errors alone.
        ArtEnhance.logger = new Logger() {
            @Override
            public void debug(String tag, String msg) {
            }

            @Override
            public void info(String tag, String msg) {
            }

            @Override
            public void warning(String tag, String msg) {
            }

            @Override
            public void error(String tag, String msg) {
                errors.add(tag + ":" + msg);
            }
        };
        assertEquals(ClassVerifyResult.kOtherError, ArtEnhance.disableClassVerify());
        assertEquals(1, errors.size());
        assertEquals("ArtEnhance:should call init() first!", errors.get(0));
    }
}
