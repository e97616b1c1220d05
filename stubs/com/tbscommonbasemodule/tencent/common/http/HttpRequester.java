// Stands in for the maker's common base module HTTP layer (com.tbscommonbasemodule, no registry serves it):
// the Requester over HttpURLConnection; redirects are left to the caller.
package com.tbscommonbasemodule.tencent.common.http;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpRequester extends Requester {
    private HttpURLConnection connection;

    @Override
    public HttpResponse execute(MttRequest request) throws Exception {
        close();
        connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setInstanceFollowRedirects(false);
        connection.setUseCaches(request.useCache);
        byte method = request.getMethod();
        connection.setRequestMethod(method == MttRequest.METHOD_POST ? "POST"
                : method == MttRequest.METHOD_HEAD ? "HEAD" : "GET");
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        byte[] body = request.getPostData();
        if (method == MttRequest.METHOD_POST && body != null) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
        return new HttpResponse(connection);
    }

    @Override
    public void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
