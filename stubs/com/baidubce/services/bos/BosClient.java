// Stand-in for the BOS Android SDK's BosClient: each request goes over HTTP (HttpURLConnection) to the
// configured endpoint's /bos/* requests as JSON (object bytes base64); an endpoint given without a scheme
// gets the configured protocol. Service errors come back as BceServiceException, transport failures as
// BceClientException. A presigned URL is built without a signature.
package com.baidubce.services.bos;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.model.AbortMultipartUploadRequest;
import com.baidubce.services.bos.model.BosObject;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadResponse;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadResponse;
import com.baidubce.services.bos.model.ListPartsRequest;
import com.baidubce.services.bos.model.ListPartsResponse;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.PartSummary;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BosClient {

    private final BosClientConfiguration config;

    public BosClient(BosClientConfiguration config) {
        this.config = config;
    }

    public InitiateMultipartUploadResponse initiateMultipartUpload(InitiateMultipartUploadRequest request) {
        JsonObject body = new JsonObject();
        body.addProperty("bucket", request.bucketName);
        body.addProperty("key", request.key);
        if (request.getObjectMetadata() != null) {
            body.addProperty("contentType", request.getObjectMetadata().getContentType());
        }
        return new InitiateMultipartUploadResponse(call("/bos/initiate", body).get("uploadId").getAsString());
    }

    public ListPartsResponse listParts(ListPartsRequest request) {
        ListPartsResponse response = new ListPartsResponse();
        for (JsonElement part : call("/bos/parts?uploadId=" + encode(request.uploadId), null).getAsJsonArray("parts")) {
            JsonObject item = part.getAsJsonObject();
            response.getParts().add(new PartSummary(item.get("partNumber").getAsInt(), item.get("eTag").getAsString()));
        }
        return response;
    }

    public UploadPartResponse uploadPart(UploadPartRequest request) {
        byte[] data;
        try {
            data = readAll(request.getInputStream());
        } catch (IOException e) {
            throw new BceClientException("part not readable", e);
        }
        JsonObject body = new JsonObject();
        body.addProperty("uploadId", request.getUploadId());
        body.addProperty("partNumber", request.getPartNumber());
        body.addProperty("data", Base64.getEncoder().encodeToString(data));
        String eTag = call("/bos/part", body).get("eTag").getAsString();
        if (request.getProgressCallback() != null) {
            // Progress is reported once, after the whole part is sent, with the part's full size
            // as both done and total, where the SDK reports as bytes are written.
            request.getProgressCallback().onProgress(request, data.length, data.length);
        }
        return new UploadPartResponse(new PartETag(request.getPartNumber(), eTag));
    }

    public CompleteMultipartUploadResponse completeMultipartUpload(CompleteMultipartUploadRequest request) {
        JsonObject body = new JsonObject();
        body.addProperty("uploadId", request.uploadId);
        JsonArray parts = new JsonArray();
        for (PartETag tag : request.partETags) {
            JsonObject part = new JsonObject();
            part.addProperty("partNumber", tag.getPartNumber());
            part.addProperty("eTag", tag.getETag());
            parts.add(part);
        }
        body.add("parts", parts);
        if (request.objectMetadata != null) {
            body.addProperty("contentType", request.objectMetadata.getContentType());
        }
        return new CompleteMultipartUploadResponse(call("/bos/complete", body).get("eTag").getAsString());
    }

    public void abortMultipartUpload(AbortMultipartUploadRequest request) {
        call("/bos/abort?uploadId=" + encode(request.uploadId), null);
    }

    public BosObject getObject(String bucketName, String key) {
        JsonObject answer = call("/bos/object?bucket=" + encode(bucketName) + "&key=" + encode(key), null);
        byte[] data = Base64.getDecoder().decode(answer.get("data").getAsString());
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setETag(answer.get("eTag").getAsString());
        metadata.setContentLength(data.length);
        if (answer.has("contentType") && !answer.get("contentType").isJsonNull()) {
            metadata.setContentType(answer.get("contentType").getAsString());
        }
        return new BosObject(metadata, new ByteArrayInputStream(data));
    }

    public URL generatePresignedUrl(String bucketName, String key, int expirationInSeconds) {
        String scheme = config.getProtocol() == com.baidubce.Protocol.HTTPS ? "https://" : "http://";
        String path = key.startsWith("/") ? key : "/" + key;
        try {
            // expirationInSeconds is ignored, so this URL never lapses, where the SDK's presigned
            // URL stops working after that many seconds.
            return new URL(scheme + bucketName + "." + config.getEndpoint() + path);
        } catch (MalformedURLException e) {
            throw new BceClientException("bad url", e);
        }
    }

    private JsonObject call(String path, JsonObject body) {
        String endpoint = config.getEndpoint();
        if (endpoint == null) {
            throw new BceClientException("no endpoint");
        }
        if (!endpoint.contains("://")) {
            endpoint = (config.getProtocol() == com.baidubce.Protocol.HTTPS ? "https://" : "http://") + endpoint;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(endpoint + path).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            if (config.getCredentials() != null) {
                // Only the access key id is sent as the authorization, and no request signature is
                // computed from the secret key, which the SDK does for every request.
                connection.setRequestProperty("Authorization", "bce-auth-v1/" + config.getCredentials().getAccessKeyId());
                connection.setRequestProperty("x-bce-security-token", String.valueOf(config.getCredentials().getSessionToken()));
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status != 200) {
                // Any status but 200 becomes error code HttpError with a null request id, where
                // the SDK reads the code, message and request id from the service's error reply.
                throw new BceServiceException("HTTP " + status, "HttpError", null, status, BceServiceException.ErrorType.Service);
            }
            JsonObject answer;
            try (InputStream in = connection.getInputStream()) {
                answer = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            if (answer.has("status")) {
                throw new BceServiceException(answer.get("code").getAsString(), answer.get("code").getAsString(), null,
                        answer.get("status").getAsInt(), BceServiceException.ErrorType.Service);
            }
            return answer;
        } catch (IOException e) {
            throw new BceClientException("BOS request failed: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
