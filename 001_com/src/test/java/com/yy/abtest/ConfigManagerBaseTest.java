/*
 * Checks ConfigManagerBase through a Layer subclass named "home". requestConfig fetches from a
 * MockWebServer or from a custom HTTP client, and the body either reaches parseConfig or leaves
 * STATE4_SDK_ERROR as the client's state for the layer. Further cases check buildUrl's encoding,
 * an ExptConfig round trip through its JSON text, and YYABTestClient.getLayerConfig.
 */
package com.yy.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.abtest.config.ExptConfig;
import com.yy.abtest.configmanager.ConfigManagerBase;
import com.yy.abtest.core.YYABTestClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerBaseTest {

    static class Layer extends ConfigManagerBase {
        /**
         * The field is volatile and paired with a latch because the fetched body arrives on
         * another thread. Awaiting done makes this write visible before the assert.
         */
        volatile String parsed;
        final CountDownLatch done = new CountDownLatch(1);

        Layer(YYABTestClient client) {
            super(client, "home");
        }

        @Override
        protected void parseConfig(String config) {
            parsed = config;
            done.countDown();
        }

        /**
         * Left empty so nothing is fetched unless a case calls requestConfig itself.
         */
        @Override
        public void fetchConfig() {
        }

        /**
         * Exposes the protected buildUrl to the cases.
         */
        String url(String base, Map<String, String> params) {
            return buildUrl(base, params);
        }
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void fetchedBodyIsParsedAndCarriesTraceId() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"a\":1}"));
        Layer layer = new Layer(new YYABTestClient());
        layer.requestConfig(server.url("/cfg").toString());
        assertTrue(layer.done.await(10, TimeUnit.SECONDS));
        assertEquals("{\"a\":1}", layer.parsed);
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getHeader("x-traceid").matches("[0-9a-f-]{36}-\\d{12}"));
    }

    @Test
    public void emptyBodyReportsSdkError() throws Exception {
        server.enqueue(new MockResponse().setBody(""));
        YYABTestClient client = new YYABTestClient();
        Layer layer = new Layer(client);
        layer.requestConfig(server.url("/cfg").toString());
        // The state is written on another thread, so this polls up to 100 times at 50 ms, about
        // five seconds, before checking for the error state.
        for (int i = 0; i < 100 && client.getState("home") == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(Integer.valueOf(StateCode.STATE4_SDK_ERROR.ordinal()), client.getState("home"));
    }

    @Test
    public void nullBodyReportsSdkError() {
        YYABTestClient client = new YYABTestClient();
        // This client calls onSuccess on the calling thread with code 200 and a null body. The
        // error state is therefore already set when requestConfig returns, and no polling is
        // needed.
        client.setHttpClient((req, callback) -> callback.onSuccess(new com.yy.abtest.http.IResponse() {
            @Override public int getCode() { return 200; }
            @Override public String getBody() { return null; }
        }));
        new Layer(client).requestConfig("http://cfg");
        assertEquals(Integer.valueOf(StateCode.STATE4_SDK_ERROR.ordinal()), client.getState("home"));
    }

    @Test
    public void urlParamsAreEncodedAndConfigRoundTrips() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "x=y");
        params.put("b", "1");
        Layer layer = new Layer(new YYABTestClient());
        // The LinkedHashMap keeps insertion order, "=" inside a value becomes %3D, and the pairs
        // are joined with "&" after "?".
        assertEquals("h/p?a=x%3Dy&b=1", layer.url("h/p", params));

        ExptConfig config = new ExptConfig("k", "v", new JSONObject("{\"action\":0}"));
        // toString yields JSON that the JSONObject constructor reads back, keeping value and
        // groupValue.
        ExptConfig copy = new ExptConfig(new JSONObject(config.toString()));
        assertEquals("v", copy.value);
        assertEquals(0, copy.groupValue.getInt("action"));
    }

    @Test
    public void layerConfigComesFromTheLayerExperiment() throws Exception {
        YYABTestClient client = new YYABTestClient();
        // The layer answers only app_satellite_report_key, so getLayerConfig returns that
        // experiment's group, and an empty JSONObject for any other key.
        client.addLayer("l", new IExptLayerConfig() {
            @Override public ExptConfig getExperiment(String key) {
                if (!"app_satellite_report_key".equals(key)) {
                    return null;
                }
                JSONObject group = new JSONObject();
                try {
                    group.put("action", 1);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                return new ExptConfig(key, "1", group);
            }
            @Override public void init() { }
            @Override public void fetchConfig() { }
        });
        assertEquals(1, client.getLayerConfig("app_satellite_report_key").getInt("action"));
        assertEquals(0, client.getLayerConfig("other").length());
    }
}
