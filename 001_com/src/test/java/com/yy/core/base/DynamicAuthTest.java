/*
 * Checks that DynamicAuth pulls the gateway and code strings out of a JSON prompt, including
 * prompts that lack a key or are not JSON.
 */
package com.yy.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicAuthTest {

    @Test
    public void readsGatewayAndCodeFromPrompt() {
        // Both values are JSON strings and come back as the same text.
        String prompt = "{\"gateway\":\"10690000\",\"code\":\"8842\"}";
        assertEquals("10690000", DynamicAuth.parseGateway(prompt));
        assertEquals("8842", DynamicAuth.parseCode(prompt));
        // A missing key gives an empty string, malformed JSON gives null.
        assertEquals("", DynamicAuth.parseCode("{\"gateway\":\"1\"}"));
        assertNull(DynamicAuth.parseGateway("not json"));
    }
}
