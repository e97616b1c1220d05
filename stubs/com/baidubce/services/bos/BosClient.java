// Stand-in for the BOS Android SDK's BosClient (object storage service not reachable): every
// request fails with BceClientException; a presigned URL is built without a signature.
package com.baidubce.services.bos;

import com.baidubce.BceClientException;
import com.baidubce.services.bos.model.AbortMultipartUploadRequest;
import com.baidubce.services.bos.model.BosObject;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.CompleteMultipartUploadResponse;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadResponse;
import com.baidubce.services.bos.model.ListPartsRequest;
import com.baidubce.services.bos.model.ListPartsResponse;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;

import java.net.MalformedURLException;
import java.net.URL;

public class BosClient {

    private final BosClientConfiguration config;

    public BosClient(BosClientConfiguration config) {
        this.config = config;
    }

    private static BceClientException unavailable() {
        return new BceClientException("BOS service not available");
    }

    public InitiateMultipartUploadResponse initiateMultipartUpload(InitiateMultipartUploadRequest request) {
        throw unavailable();
    }

    public ListPartsResponse listParts(ListPartsRequest request) {
        throw unavailable();
    }

    public UploadPartResponse uploadPart(UploadPartRequest request) {
        throw unavailable();
    }

    public CompleteMultipartUploadResponse completeMultipartUpload(CompleteMultipartUploadRequest request) {
        throw unavailable();
    }

    public void abortMultipartUpload(AbortMultipartUploadRequest request) {
        throw unavailable();
    }

    public BosObject getObject(String bucketName, String key) {
        throw unavailable();
    }

    public URL generatePresignedUrl(String bucketName, String key, int expirationInSeconds) {
        String scheme = config.getProtocol() == com.baidubce.Protocol.HTTPS ? "https://" : "http://";
        String path = key.startsWith("/") ? key : "/" + key;
        try {
            return new URL(scheme + bucketName + "." + config.getEndpoint() + path);
        } catch (MalformedURLException e) {
            throw new BceClientException("bad url", e);
        }
    }
}
