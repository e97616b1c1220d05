/*
 * Tests HttpExecutor.get and HttpManager.buildPost against an OkHttpClient whose interceptor
 * answers every call itself, so no real network is touched. The await helper passes a hand-made
 * Kotlin Continuation to HttpExecutor.get and blocks on a latch until resumeWith delivers a
 * result. It returns that raw result so each test can tell a parsed BaseNetData from a failure.
 */
package com.yy.mobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

public class HttpExecutorTest {

    /** Client that answers every call itself with the given code and body, and records the request. */
    private static OkHttpClient answering(final int code, final String body, final AtomicReference<Request> seen) {
        // The interceptor never calls chain.proceed, so its canned response is final. seen keeps
        // the request it was asked to send.
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            seen.set(chain.request());
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message("x")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body))
                    .build();
        }).build();
    }

    private static Object await(HttpManager manager, String url, RequestParams params) throws Exception {
        // resumeWith counts down once. If it never runs within 5 seconds, the assertion below
        // fails the test instead of hanging.
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        Continuation<BaseNetData<?>> cont = new Continuation<BaseNetData<?>>() {
            @Override
            public CoroutineContext getContext() {
                // An empty context has no dispatcher, so resumption runs on whatever thread
                // HttpExecutor calls resumeWith from. That is why the latch is needed.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object o) {
                // In Kotlin, a successful resume passes the value itself, and a failed one passes
                // a Result.Failure wrapper holding the exception.
                result.set(o);
                done.countDown();
            }
        };
        // GetNetDataParser turns the response body into the BaseNetData that the continuation
        // receives.
        HttpExecutor.get(manager, url, params, null, GetNetDataParser.INSTANCE, cont);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void getSendsParamsAsQueryAndParsesTheAnswer() throws Exception {
        AtomicReference<Request> seen = new AtomicReference<>();
        // The JSON body carries code 0 and message "ok" for the parser to read.
        HttpManager manager = new HttpManager(answering(200, "{\"code\":0,\"message\":\"ok\",\"data\":{\"id\":1}}", seen));
        DefaultRequestParams params = new DefaultRequestParams();
        params.put("a", "1");

        Object result = await(manager, "http://h.example/x", params);

        assertTrue(String.valueOf(result), result instanceof BaseNetData);
        BaseNetData<?> data = (BaseNetData<?>) result;
        assertEquals(0, data.getCode());
        assertEquals("ok", data.getMessage());
        // For a GET, the params end up in the URL query, so "a" is read back from the recorded
        // request.
        assertEquals("1", seen.get().url().queryParameter("a"));
        assertEquals("GET", seen.get().method());
    }

    @Test
    public void emptyBodyGivesCodeMinus13() throws Exception {
        // An empty body with status 200 still resumes successfully, with code -13 and message
        // "empty string". Null params are accepted.
        Object result = await(new HttpManager(answering(200, "", new AtomicReference<Request>())), "http://h.example/x", null);
        BaseNetData<?> data = (BaseNetData<?>) result;
        assertEquals(-13, data.getCode());
        assertEquals("empty string", data.getMessage());
    }

    @Test
    public void serverErrorResumesWithAFailure() throws Exception {
        Object result = await(new HttpManager(answering(500, "oops", new AtomicReference<Request>())), "http://h.example/x", null);
        // A 500 status resumes with a failure wrapper, matched here by its class name.
        assertTrue(String.valueOf(result), result.getClass().getName().contains("Failure"));
    }

    @Test
    public void postWithOnlyTextParamsIsAForm() {
        DefaultRequestParams params = new DefaultRequestParams();
        params.put("k", "v");
        Map<String, String> headers = new HashMap<>();
        headers.put("X-T", "1");
        // Params with only text values give a FormBody, and the extra headers are copied onto the
        // request.
        Request request = HttpManager.instance().buildPost("http://h.example/p", params, headers);
        assertEquals("POST", request.method());
        assertEquals("1", request.header("X-T"));
        assertTrue(request.body() instanceof okhttp3.FormBody);
    }
}
