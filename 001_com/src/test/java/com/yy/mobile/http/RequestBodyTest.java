/*
 * Tests how request classes turn DefaultRequestParam into OkHttp bodies. PostRequest form-encodes
 * string params but only the first value of a list. StringPostRequest takes its media type from
 * the Content-Type header for a raw string body. MultipartPostRequest with only text falls back to
 * a form that keeps every list value. The utf8 helper writes a body into an okio Buffer and reads
 * it back so the encoded text can be matched.
 */
package com.yy.mobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestBodyTest {

    private static String utf8(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void postRequestSendsStringParamsAndOnlyTheFirstListValue() throws Exception {
        DefaultRequestParam params = new DefaultRequestParam();
        params.addStringParam("a", "1");
        params.addListParam("b", Arrays.asList("x", "y"));

        // The form has two fields: a=1 and b=x. The second list value y is dropped.
        RequestBody body = new PostRequest<String>("http://h/x", params, null, null).getRequestBody();

        assertTrue(body instanceof FormBody);
        FormBody form = (FormBody) body;
        assertEquals(2, form.size());
        String encoded = utf8(form);
        assertTrue(encoded, encoded.contains("a=1"));
        assertTrue(encoded, encoded.contains("b=x"));
        assertTrue(encoded, !encoded.contains("b=y"));
    }

    @Test
    public void stringPostRequestTakesItsMediaTypeFromTheContentTypeHeader() throws Exception {
        StringPostRequest request = new StringPostRequest("http://h/s", new DefaultRequestParam(), null, null);
        // The header must be in place before getRequestBody, which reads it to choose the media
        // type.
        request.getHeaders().put("Content-Type", "application/json");
        request.setBody("{}");

        RequestBody body = request.getRequestBody();

        assertEquals("application", body.contentType().type());
        assertEquals("json", body.contentType().subtype());
        // "{}" is two bytes in UTF-8, hence a content length of 2.
        assertEquals(2, body.contentLength());
        assertEquals("{}", utf8(body));
    }

    @Test
    public void charsetIsTheCharsetNameAndTheBodyStringTheEncodedParams() {
        DefaultRequestParam params = new DefaultRequestParam();
        params.addStringParam("a", "1");

        // getCharset gives the charset name, and getBodyString the params already form-encoded,
        // here "a=1".
        assertEquals("UTF-8", params.getCharset());
        assertEquals("a=1", params.getBodyString());
    }

    @Test
    public void multipartFallbackFormEncodesReservedCharacters() throws Exception {
        DefaultRequestParam params = new DefaultRequestParam();
        params.addStringParam("q", "a b&c=d");
        params.addListParam("l", Arrays.asList("x", "y"));

        // With no file parts the multipart request produces a plain FormBody, not a multipart one.
        RequestBody body = new MultipartPostRequest<String>("http://h/x", params, null, null).getRequestBody();

        assertTrue(body instanceof FormBody);
        FormBody form = (FormBody) body;
        // Three fields: q plus each of the two list values, unlike PostRequest, which keeps only
        // the first.
        assertEquals(3, form.size());
        String encoded = utf8(form);
        // Space becomes %20 rather than +, and & and = are percent-encoded, so the value cannot
        // break the form's field separators.
        assertTrue(encoded, encoded.contains("q=a%20b%26c%3Dd"));
        assertTrue(encoded, encoded.contains("l=x") && encoded.contains("l=y"));
    }
}
