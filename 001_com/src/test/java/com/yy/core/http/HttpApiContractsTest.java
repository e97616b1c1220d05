/*
 * Builds each Retrofit API interface on a client whose interceptor records the outgoing request
 * and answers with a canned 200 JSON reply. The tests then check the method, path, query and body
 * each interface produces and how the reply is parsed. The api helper, the request list and the
 * reply string are the state each test sets up before calling.
 */
package com.yy.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.core.banner.IBannerHttpApi;
import com.yy.core.home.api.SubscriptionHttpApi;
import com.yy.core.home.bean.SubscribeOnlineEntity;
import com.yy.core.report.ReportData;
import com.yy.peiwan.widget.topview.entity.TopFunctionZoneEntity;
import com.yy.peiwan.widget.topview.repository.ITopFunctionZoneHttpApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import room.report.UserTipOffApi;
import user.profile.LastLoginAreaApi;

/** The Retrofit contracts send the requests the server expects. */
@RunWith(RobolectricTestRunner.class)
public class HttpApiContractsTest {

    /**
     * Every request seen by any client built by api(), in call order; tests read it by index.
     */
    private final List<Request> requests = new ArrayList<>();
    /**
     * Body of the fake reply; tests that parse the result set it before making the call, because
     * the interceptor reads it when the request runs.
     */
    private String reply = "{}";

    private <T> T api(Class<T> type) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The interceptor never calls chain.proceed, so every call ends here with the
                    // stub response.
                    requests.add(chain.request());
                    return new Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), reply))
                            .build();
                })
                .build();
        // The base URL ends in "/base/", so relative paths resolve beneath it while paths starting
        // with "/" replace it; the tests check both.
        return new Retrofit.Builder()
                .baseUrl("https://api.test.example/base/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(type);
    }

    /**
     * Writes the request body into an okio Buffer and reads it back as UTF-8; it needs a request
     * that has a body, such as the POST below.
     */
    private static String body(Request request) throws Exception {
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void bannersQuery() {
        // The default "{}" reply is enough because only the request is checked; blockingFirst runs
        // the RxJava call synchronously.
        api(IBannerHttpApi.class).getBanners("k", 1, 2).blockingFirst();
        Request request = requests.get(0);
        assertEquals("GET", request.method());
        // The arguments "k", 1 and 2 become bannerKey, clientType and bannerType, in that order.
        assertEquals("/web/banner/public/banners?bannerKey=k&clientType=1&bannerType=2",
                request.url().encodedPath() + "?" + request.url().encodedQuery());
    }

    @Test
    public void lastLoginAreaQuery() {
        reply = "{\"result\":0,\"data\":{\"area\":\"CN\",\"isBlackUser\":false}}";
        // Reading data.area back as "CN" shows that the response model matches the JSON layout of
        // the reply.
        String area = api(LastLoginAreaApi.class).getLastLoginArea(5, "p").blockingFirst().getData().getArea();
        assertEquals("CN", area);
        assertEquals("/web/lbs/ambiguous/getLastLoginArea", requests.get(0).url().encodedPath());
        assertEquals("uid=5&pageId=p", requests.get(0).url().encodedQuery());
    }

    @Test
    public void userTipOffPostsTheReport() throws Exception {
        api(UserTipOffApi.class).reportUserTipOff(new ReportData(1, 5, Arrays.asList("a"))).blockingFirst();
        Request request = requests.get(0);
        assertEquals("POST", request.method());
        assertEquals("/web/mms/internal/userTipOff", request.url().encodedPath());
        // ReportData(1, 5, ["a"]) serializes as type, tipedId and urls, in that order.
        assertEquals("{\"type\":1,\"tipedId\":5,\"urls\":[\"a\"]}", body(request));
    }

    @Test
    public void subscriberListsAreRelativeToTheBase() {
        reply = "{\"total\":1,\"list\":[{\"sid\":1,\"ssid\":2,\"uid\":3}]}";
        SubscribeOnlineEntity online = api(SubscriptionHttpApi.class).getSubscriberOnline(1, 20).blockingFirst();
        // The identify id joins sid, ssid and uid with underscores, so 1, 2 and 3 give "1_2_3".
        assertEquals("1_2_3", online.getList().get(0).getIdentifyId());
        // This second call is request index 1; its path keeps the "/base" prefix, and page and
        // pageSize come from the arguments 1 and 20.
        api(SubscriptionHttpApi.class).getSubscriberOffline(1, 20).blockingFirst();
        assertEquals("/base/zhuiya_recommend/v2/subscriber_offline_list", requests.get(1).url().encodedPath());
        assertEquals("page=1&pageSize=20", requests.get(1).url().encodedQuery());
    }

    @Test
    public void topFunctionZoneUsesTheGivenUrl() {
        reply = "{\"result\":0,\"data\":[{\"functionLink\":\"zhuiwan://home/subscribe/live\"}]}";
        // The first argument is a full URL that replaces the base entirely, and 3 is appended as
        // pageId.
        TopFunctionZoneEntity entity = api(ITopFunctionZoneHttpApi.class)
                .getTopFunctionZone("https://zone.test.example/zone", 3).blockingFirst();
        assertTrue(entity.isSuccess());
        assertEquals("zhuiwan://home/subscribe/live", entity.getData().get(0).getFunctionLink());
        assertEquals("https://zone.test.example/zone?pageId=3", requests.get(0).url().toString());
    }
}
