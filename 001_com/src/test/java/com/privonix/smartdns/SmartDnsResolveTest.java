/*
 * Runs the resolver of SmartDnsContext against local servers bound to a random loopback address: a
 * UDP responder, an HTTP responder, or nothing at all. Each case sets the server list, builds a
 * context on the test application and resolves one host. Queues record which names the servers
 * were asked for, and tearDown empties the server list again.
 */
package com.privonix.smartdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The DNS SDK asks its own servers (the setting points at this machine, port 15189). */
@RunWith(RobolectricTestRunner.class)
public class SmartDnsResolveTest {

    // a loopback address of its own (all of 127/8 is this machine), so that runs in parallel do not meet on port 15189
    private static final java.util.Random RANDOM = new java.util.Random();
    private static final String SERVER = "127." + (1 + RANDOM.nextInt(254)) + "." + (1 + RANDOM.nextInt(254)) + "." + (2 + RANDOM.nextInt(253));

    /**
     * Echoes seqId and host into a reply with status 0 and one record for ip with ttl 60, the same
     * shape DnsProtocol.DnsResponse is shown parsing.
     */
    private static String answer(long seqId, String host, String ip) {
        return "{\"seq_id\":" + seqId + ",\"status\":0,\"user_ip\":\"127.0.0.1\",\"user_isp\":\"lo\",\"result_set\":{\""
                + host + "\":{\"status\":0,\"data\":{\"" + host + "\":[{\"rtype\":1,\"data\":\"" + ip
                + "\",\"ttl\":60,\"weight\":1}]}}}}";
    }

    @After
    public void tearDown() {
        SmartDnsContext.setServers(Collections.<String>emptyList());
    }

    @Test
    public void udpServerAnswersAndNetworkChangeAsksAgain() throws Exception {
        final BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        final DatagramSocket server = new DatagramSocket(new InetSocketAddress(SERVER, 15189));
        // The responder answers each datagram with the request's own seq_id and sends it to the
        // sender's address. Any exception, including the one raised when finally closes the
        // socket, ends the thread.
        Thread responder = new Thread(() -> {
            byte[] buf = new byte[2048];
            while (!server.isClosed()) {
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    server.receive(in);
                    JSONObject req = new JSONObject(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                    // Only the first name in dns_name is recorded and answered.
                    String host = req.getJSONArray("dns_name").getString(0);
                    asked.add(host);
                    byte[] out = answer(req.getLong("seq_id"), host, "127.0.0.7").getBytes(StandardCharsets.UTF_8);
                    server.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                } catch (Exception closed) {
                    return;
                }
            }
        });
        responder.start();
        try {
            SmartDnsContext.setServers(Collections.singletonList(SERVER));
            SmartDnsContext dns = new SmartDnsContext(RuntimeEnvironment.getApplication());
            assertEquals(Collections.singletonList("127.0.0.7"), dns.getResolver().resolve("a.example", 5000));
            // The poll confirms that the first answer came from the server.
            assertEquals("a.example", asked.poll(1, TimeUnit.SECONDS));
            // answered from the cache now
            assertEquals(Collections.singletonList("127.0.0.7"), dns.getResolver().resolve("a.example", 5000));
            asked.clear();

            // A connectivity broadcast, delivered by idling the main looper, makes the resolver
            // ask for a.example again. The cleared queue must see that request within five
            // seconds.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("a.example", asked.poll(5, TimeUnit.SECONDS));
        } finally {
            server.close();
        }
    }

    @Test
    public void httpServerAnswersWhenUdpDoesNot() throws Exception {
        final BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        // Only an HTTP server listens on the address, so no UDP reply comes and the answer has to
        // arrive through /dns_query with the query "dns=<host>".
        HttpServer server = HttpServer.create(new InetSocketAddress(SERVER, 15189), 0);
        server.createContext("/dns_query", exchange -> {
            // Cutting the "dns=" prefix leaves the host name, since the resolver sends it as the
            // whole query.
            String host = exchange.getRequestURI().getQuery().substring("dns=".length());
            asked.add(host);
            byte[] out = answer(1, host, "127.0.0.8").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        try {
            SmartDnsContext.setServers(Collections.singletonList(SERVER));
            SmartDnsContext dns = new SmartDnsContext(RuntimeEnvironment.getApplication());
            assertEquals(Collections.singletonList("127.0.0.8"), dns.getResolver().resolve("b.example", 5000));
            assertEquals("b.example", asked.poll(1, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void systemResolverAnswersWhenNoServerDoes() throws Exception {
        SmartDnsContext.setServers(Collections.singletonList(SERVER));
        SmartDnsContext dns = new SmartDnsContext(RuntimeEnvironment.getApplication());
        // Nothing listens on the address, so the resolve waits out its 300 ms budget. The system
        // lookup then answers for localhost with an IPv4 or IPv6 loopback address.
        long start = System.currentTimeMillis();
        java.util.List<String> ips = dns.getResolver().resolve("localhost", 300);
        assertTrue(System.currentTimeMillis() - start >= 300);
        assertNotNull(dns.getResolver().getHostCache());
        assertTrue(ips.toString(), ips.contains("127.0.0.1") || ips.contains("0:0:0:0:0:0:0:1"));
        // The host cache exists but holds nothing for localhost, so answers from the system lookup
        // are not stored in it.
        assertEquals(null, dns.getResolver().getHostCache().get("localhost"));
    }
}
