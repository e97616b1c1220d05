package com.privonix.smartdns.nio;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;

public class ServerEndpointTest {

    @Test
    public void listenOnAPortInUseTellsTheHandler() throws Exception {
        // listen takes a short, so the port taken first must be below 32768
        ServerSocket taken = null;
        for (int port = 20000; taken == null; port++) {
            try {
                taken = new ServerSocket(port);
            } catch (IOException inUse) {
                // try the next one
            }
        }
        final boolean[] closed = {false};
        SessionHandler handler = new SessionHandler() {
            public void setId(int id) {}
            public SessionHandler createChild() { return null; }
            public void onData(ByteBuffer buf) {}
            public void onEvent(int type) {}
            public void onClose() { closed[0] = true; }
        };
        Selector selector = Selector.open();
        try {
            new ServerEndpoint(NetManager.instance(), 1, selector, handler).listen((short) taken.getLocalPort());
            assertTrue(closed[0]);
        } finally {
            selector.close();
            taken.close();
        }
    }
}
