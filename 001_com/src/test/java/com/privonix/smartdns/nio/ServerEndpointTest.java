/*
 * Checks ServerEndpoint.listen on a port already taken and on a port above 32767. The handler's
 * onClose is watched through a shared flag, and its other callbacks do nothing.
 */
package com.privonix.smartdns.nio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;

public class ServerEndpointTest {
    /**
     * A one-element array lets the anonymous handler set a flag that the test methods read.
     */
    private final boolean[] closed = {false};
    private final SessionHandler handler = new SessionHandler() {
        public void setId(int id) {}
        public SessionHandler createChild() { return null; }
        public void onData(ByteBuffer buf) {}
        public void onEvent(int type) {}
        public void onClose() { closed[0] = true; }
    };

    @Test
    public void listenOnAPortInUseTellsTheHandler() throws Exception {
        // listen takes a short, so the port taken first must be below 32768
        ServerSocket taken = null;
        // Ports from 20000 upward are tried until a ServerSocket binds. That socket stays open, so
        // listen meets a port in use.
        for (int port = 20000; taken == null; port++) {
            try {
                taken = new ServerSocket(port);
            } catch (IOException inUse) {
                // try the next one
            }
        }
        Selector selector = Selector.open();
        try {
            new ServerEndpoint(NetManager.instance(), 1, selector, handler).listen((short) taken.getLocalPort());
            assertTrue(closed[0]);
        } finally {
            selector.close();
            taken.close();
        }
    }

    @Test
    public void listenTakesAPortAbove32767() throws Exception {
        int port = 40000;
        while (!isFree(port)) port++;
        Selector selector = Selector.open();
        ServerEndpoint endpoint = new ServerEndpoint(NetManager.instance(), 1, selector, handler);
        try {
            // The cast turns 40000 into -25536, so listen must read the short as unsigned for the
            // loopback connect below to succeed.
            endpoint.listen((short) port);
            assertFalse(closed[0]);
            new Socket(InetAddress.getLoopbackAddress(), port).close();
        } finally {
            endpoint.close();
            selector.close();
        }
    }

    /**
     * Binding and closing at once tells whether the port is free at that moment.
     */
    private static boolean isFree(int port) {
        try {
            new ServerSocket(port).close();
            return true;
        } catch (IOException inUse) {
            return false;
        }
    }
}
