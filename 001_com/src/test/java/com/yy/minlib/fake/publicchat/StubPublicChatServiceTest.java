/*
 * Checks that the stub public chat service starts with an empty cache and calls neither callback
 * during fetch or send, since any call fails the test.
 */
package com.yy.minlib.fake.publicchat;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StubPublicChatServiceTest {

    @Test
    public void thisBuildHasNoPublicChat() {
        StubPublicChatService service = new StubPublicChatService();
        assertTrue(service.getCacheMessage().isEmpty());
        service.fetchMessage(0, 10, true, rsp -> {
            fail();
            return null;
        });
        service.sendMessage("x", rsp -> {
            fail();
            return null;
        });
    }
}
