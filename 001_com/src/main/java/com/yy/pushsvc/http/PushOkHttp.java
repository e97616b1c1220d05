/*
 * Sends the push service's GET and POST requests through OkHttp. Each call resolves the host
 * through Commom.getHostIps and puts the first returned IP, or the host name when there is none,
 * into the URL. The real name is kept in a host header. HTTPS clients get a TLS 1.2 context backed
 * by the platform trust store, plus a hostname verifier that checks IP hosts through
 * Commom.verifyIp. Both methods are synchronized on the class and build a fresh client into the
 * shared static mClient. Every outcome, thrown errors included, becomes a PushHttpResp.
 */
package com.yy.pushsvc.http;

import com.yy.pushsvc.util.PushLog;

import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class PushOkHttp {

    private static final String TAG = "PushOkHttp";

    /**
     * Reassigned by every request, only inside the synchronized methods, so two calls cannot swap
     * it under each other.
     */
    static OkHttpClient mClient;

    private static OkHttpClient.Builder getBuilder() {
        // Timeouts come from Commom: 10 * 1000 ms = 10 s to connect and 30 * 1000 ms = 30 s to
        // read, and OkHttp may retry after a connection failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(Commom.CONNECT_TIMEOUT_LONG, TimeUnit.MILLISECONDS)
                .readTimeout(Commom.READ_TIMEOUT_LONG, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);
        return builder;
    }

    public static synchronized PushHttpResp getUseSystem(boolean httpDns, PushHttpReq httpReq) {
        try {
            boolean isHttp = httpReq.protocol == PushHttpReq.HttpProtocol.HTTP;
            String servHost = httpReq.host;
            StringBuilder urlBuilder = new StringBuilder();
            // An empty set makes the URL fall back to the host name; the set is a HashSet, so the
            // chosen IP is just the first in its iteration order.
            HashSet<String> ips = Commom.getHostIps(servHost);
            urlBuilder.append(isHttp ? "http://" : "https://");
            if (ips.isEmpty()) {
                urlBuilder.append(servHost);
            } else {
                urlBuilder.append(ips.iterator().next());
            }
            urlBuilder.append(httpReq.path);
            String urlStr = urlBuilder.toString();
            // Adds "k=v&" per param and then cuts the last character: {a=1, b=2} gives "?a=1&b=2&"
            // and then "?a=1&b=2"; an empty map adds no "?".
            if (!httpReq.params.isEmpty()){
                urlStr += "?";
                for (Map.Entry<String, String> entry:httpReq.params.entrySet()){
                    urlStr += entry.getKey() + "=" + entry.getValue() + "&";
                }
                urlStr = urlStr.substring(0, urlStr.length() -1);
            }
            URL url = new URL(urlStr);
            OkHttpClient.Builder builder = getBuilder();
            trustHostsRelease(builder);
            mClient = builder.build();
            // The host header carries the original name because the URL may hold only an IP.
            Request request = new Request.Builder()
                    .addHeader("host", servHost)
                    .addHeader("Charset", "UTF-8")
                    .addHeader("Content-type", "application/json")
                    .addHeader("User-Agent", "HttpUrlConnection/Android")
                    .get()
                    .url(url)
                    .build();
            Response response = mClient.newCall(request).execute();
            int statusCode = response.code();
            PushLog.log(TAG, " get statusCode:" + url + "/" + statusCode);
            String content;
            // Only 200 counts as success; body().string() reads and closes the body, while other
            // codes close the response and report its message.
            if (statusCode == 200) {
                content = response.body().string();
                return new PushHttpResp(statusCode, true, content);
            }
            response.close();
            return new PushHttpResp(statusCode, false, response.message());
        } catch (Throwable e) {
            PushLog.log(TAG, "get exception:" + e.toString());
            return new PushHttpResp(-1, false, "GetException:" + e.toString());
        }
    }

    public static synchronized PushHttpResp postUseSystem(boolean httpDns, PushHttpReq httpReq) {
        try {
            String h1 = httpReq.host;
            HashSet<String> ips = Commom.getHostIps(h1);
            String h = ips.isEmpty() ? h1 : ips.iterator().next();
            StringBuilder urlBuilder = new StringBuilder();
            // The query always starts with the trace id: traceId "t1" and {a=1} give
            // "?traceid=t1&a=1".
            StringBuilder paraBuilder = new StringBuilder("?traceid=" + httpReq.traceId);
            for (Map.Entry<String, String> entry : httpReq.params.entrySet()) {
                paraBuilder.append("&" + entry.getKey() + "=");
                paraBuilder.append(entry.getValue());
            }
            URL url;
            OkHttpClient.Builder builder = getBuilder();
            if (httpReq.protocol == PushHttpReq.HttpProtocol.HTTP) {
                String urlStr = urlBuilder.append("http://")
                        .append(h).append(httpReq.path)
                        .append(paraBuilder.toString()).toString();
                url = new URL(urlStr);
            } else {
                String urlStr = urlBuilder.append("https://")
                        .append(h).append(httpReq.path)
                        .append(paraBuilder.toString()).toString();
                url = new URL(urlStr);
                // Unlike the GET path, only the https branch installs the custom TLS and hostname
                // checks.
                trustHostsRelease(builder);
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8"), httpReq.content);
            mClient = builder.build();
            Request request = new Request.Builder()
                    .addHeader("host", httpReq.host)
                    .addHeader("X-traceid", httpReq.traceId)
                    .addHeader("User-Agent", "HttpUrlConnection/Android")
                    .post(body).url(url).build();
            Response response = mClient.newCall(request).execute();
            int statusCode = response.code();
            PushLog.log(TAG, "post statusCode:" + url + "/" + statusCode);
            String content;
            if (statusCode == 200) {
                content = response.body().string();
                return new PushHttpResp(statusCode, true, content);
            }
            response.close();
            return new PushHttpResp(statusCode, false, response.message());
        } catch (Throwable e) {
            PushLog.log(TAG, "post exception:" + e.toString());
            return new PushHttpResp(-1, false, "PostException:" + e.toString());
        }
    }

    private static void trustHostsRelease(OkHttpClient.Builder builder) {
        try {
            PushLog.log(TAG, ".trustHostsRelease");
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            TrustManagerFactory trustManagerFactory
                    = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore loads the platform's default trusted CAs; the same trust managers
            // feed the context and, via the first one, OkHttp's certificate checks.
            trustManagerFactory.init((KeyStore) null);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            builder.sslSocketFactory(sslContext.getSocketFactory(),
                    (X509TrustManager) trustManagerFactory.getTrustManagers()[0]);

            // An IP host cannot match certificate names, so its certificate is accepted when a DNS
            // alternative name matches Commom.verifyIp's fixed host list; named hosts use the
            // platform verifier.
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String host, SSLSession session) {
                    if (Commom.verifyAsIpAddress(host)) {
                        return Commom.verifyIp(session);
                    } else {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
                    }
                }
            });
        } catch (Throwable t) {
            // On failure the builder keeps whatever was set before the error.
            PushLog.log(TAG, "- trustHostsRelease: " + t);
        }
    }

}
