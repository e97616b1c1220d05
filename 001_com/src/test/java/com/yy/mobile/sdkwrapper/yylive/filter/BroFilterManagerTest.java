/*
 * Tests BroFilterManager against one bro_filter_config. Outside any channel, or in a room whose
 * template is listed as interactive, nothing is blocked; in any other room the guard's yyp, pb and
 * HTTP blacklists apply. It also checks the pb payload filter on decoded frames and
 * BusinessRoomGuardInterceptor, which answers blocked URLs itself. The room template comes from a
 * proxy registered through DartsApi, and the channel state from ChannelStore.
 */
package com.yy.mobile.sdkwrapper.yylive.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.Publess;
import com.garvato.core.channel.ChannelState;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.base.RoomTemplateInfo;
import com.yy.mobile.baseapi.model.store.ChannelStore;
import com.yy.mobile.baseapi.model.store.action.YYState_ChannelStateAction;
import com.yy.mobile.sdkwrapper.yylive.filter.codec.PbDecoder;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BroFilterManagerTest {

    /**
     * As the tests use them, yyp and pb entries are numbers joined by "_": "1_2_3" matches
     * isYypBlocked(1, 2, 3) and "5_9" matches isPbBlocked(5, 9). "live" is the only interactive
     * template.
     */
    private static final String CONFIG = "{\"enable\":true,\"filterLevel\":1,\"filterBro\":true,"
            + "\"filterBroConfig\":{\"yyp\":[\"1_2_3\"],\"pb\":[\"5_77\",\"bad\"]},"
            + "\"nonInteractiveGuard\":{\"enabled\":true,\"interactiveTemplateIds\":[\"live\"],"
            + "\"httpBlacklist\":[\"/api/gift\"],\"pbBlacklist\":[\"5_9\"],\"yypBlacklist\":[\"1_2_3\",\"x_1\"]}}";

    /**
     * The RoomTemplateInfo proxy reads this field on every getTemplateId call, so changing it
     * changes the room template the manager sees.
     */
    private String templateId = "";

    @Before
    public void setUp() {
        RoomTemplateInfo info = (RoomTemplateInfo) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RoomTemplateInfo.class},
                (p, m, a) -> m.getName().equals("getTemplateId") ? templateId : null);
        DartsApi.register(RoomTemplateInfo.class, info);
        Publess.put(BroFilterConfig.class, Collections.singletonMap("bro_filter_config", CONFIG));
        // The config is put and loaded before each test, after the template source is registered.
        BroFilterManager.INSTANCE.loadConfig();
    }

    @After
    public void tearDown() {
        // ChannelStore is shared, so leaving the channel after each test keeps one test's room
        // state out of the next.
        ChannelStore.INSTANCE.dispatch(new YYState_ChannelStateAction(ChannelState.No_Channel));
    }

    private void enterChannel(String template) {
        // The template is set before In_Channel is dispatched, so it is already in place when the
        // state changes.
        templateId = template;
        ChannelStore.INSTANCE.dispatch(new YYState_ChannelStateAction(ChannelState.In_Channel));
    }

    @Test
    public void guardBlocksListedTrafficOnlyInANonInteractiveRoom() {
        // The test has not entered a channel yet, so the guard does not apply.
        assertFalse(BroFilterManager.INSTANCE.isYypBlocked(1, 2, 3));

        enterChannel("live");
        assertFalse(BroFilterManager.INSTANCE.isYypBlocked(1, 2, 3));
        assertFalse(BroFilterManager.INSTANCE.isHttpBlocked("https://h/api/gift?x=1"));

        // "show" is not among interactiveTemplateIds, so the blacklists now apply.
        enterChannel("show");
        assertTrue(BroFilterManager.INSTANCE.isYypBlocked(1, 2, 3));
        assertFalse(BroFilterManager.INSTANCE.isYypBlocked(1, 2, 4));
        assertTrue(BroFilterManager.INSTANCE.isPbBlocked(5, 9));
        assertTrue(BroFilterManager.INSTANCE.isHttpBlocked("https://h/api/gift?x=1"));
        // "/api/gifts" is not blocked although it contains "/api/gift", so the HTTP blacklist does
        // not match on a plain substring of the URL.
        assertFalse(BroFilterManager.INSTANCE.isHttpBlocked("https://h/api/gifts"));
    }

    @Test
    public void anEmptyTemplateIdCountsAsInteractive() {
        enterChannel("");
        assertFalse(BroFilterManager.INSTANCE.shouldFilter());
    }

    @Test
    public void pbPayloadFilterMatchesTheDecodedUri() {
        // field 1 (uri) = 77, field 2 (body) = {1}
        byte[] frame = {0x08, 77, 0x12, 0x01, 0x01};
        Pair<Integer, byte[]> decoded = PbDecoder.INSTANCE.decode(frame);
        assertEquals(Integer.valueOf(77), decoded.getFirst());
        assertEquals(1, decoded.getSecond().length);

        // The frame is blocked with first argument 5, matching the "5_77" entry of
        // filterBroConfig.pb; the "bad" entry listed beside it does not prevent the match.
        assertTrue(BroFilterManager.INSTANCE.isPbPayloadBlocked(5, frame));
        // A different first argument, or a different decoded uri on the next line, matches no
        // entry.
        assertFalse(BroFilterManager.INSTANCE.isPbPayloadBlocked(6, frame));
        assertFalse(BroFilterManager.INSTANCE.isPbPayloadBlocked(5, new byte[]{0x08, 78}));
        assertEquals(Integer.valueOf(0), PbDecoder.INSTANCE.decode(new byte[]{0x12, 0x05}).getFirst());
    }

    @Test
    public void interceptorAnswersABlockedUrlLocallyWithoutCallingTheServer() throws IOException {
        enterChannel("show");
        final int[] proceeded = {0};
        Interceptor.Chain chain = new FakeChain(new Request.Builder().url("https://h/api/gift").build(), proceeded);

        Response blocked = new BusinessRoomGuardInterceptor().intercept(chain);
        // The blocked request gets a local 403 with body "{}", and proceed is never called.
        assertEquals(403, blocked.code());
        assertEquals("{}", blocked.body().string());
        assertEquals(0, proceeded[0]);

        Response passed = new BusinessRoomGuardInterceptor().intercept(
                new FakeChain(new Request.Builder().url("https://h/api/other").build(), proceeded));
        assertEquals(200, passed.code());
        // An unlisted path goes through the chain exactly once and gets the chain's 200.
        assertEquals(1, proceeded[0]);
    }

    /**
     * Minimal chain: request() returns the given request, and proceed counts the call and answers
     * an empty 200. The timeout and connection methods return placeholder values.
     */
    static class FakeChain implements Interceptor.Chain {
        private final Request request;
        private final int[] proceeded;

        FakeChain(Request request, int[] proceeded) {
            this.request = request;
            this.proceeded = proceeded;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request r) {
            proceeded[0]++;
            return new Response.Builder().request(r).protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
        }

        @Override
        public Connection connection() {
            return null;
        }

        @Override
        public Call call() {
            return null;
        }

        @Override
        public int connectTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int readTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int writeTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return this;
        }
    }
}
