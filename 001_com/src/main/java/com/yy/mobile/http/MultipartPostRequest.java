/*
 * Builds a POST body from RequestParam. It uses a URL-encoded form when no file, file-data or
 * content-body entry exists, and multipart/form-data otherwise. Multipart parts are added in this
 * order: string params, list params, files on disk, in-memory file data, then ContentBody parts.
 */
package com.yy.mobile.http;

import com.yy.mobile.http.form.content.ContentBody;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 表单式的HttpPost请求的封装。
 *
 */
public class MultipartPostRequest<T> extends AbstractUploadRequest {

    public MultipartPostRequest(String url, RequestParam requestParam, ResponseListener responseListener,
                                ResponseErrorListener errorListener) {
        super(url, requestParam, responseListener, errorListener);
    }

    public MultipartPostRequest(String baseUrl, RequestParam requestParam, ResponseListener responseListener,
                                ResponseErrorListener errorListener, ProgressListener progressListener) {
        super(baseUrl, requestParam, responseListener, errorListener, progressListener);
    }

    public MultipartPostRequest(String baseUrl, RequestParam requestParam, ResponseListener responseListener,
                                ResponseErrorListener errorListener, ProgressListener progressListener, RetryPolicy retryPolicy) {
        super(baseUrl, requestParam, responseListener, errorListener, progressListener, retryPolicy);
    }

    @Override
    public RequestBody getRequestBody() {
        // One entry in any of the three maps switches to multipart, e.g. string param a=1 alone
        // gives the form body "a=1".
        if (requestParam.getFileWrappers().isEmpty()
                && requestParam.getFileDatas().isEmpty()
                && requestParam.getContentBodies().isEmpty()) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : requestParam.getStringParams().entrySet()) {
                // add percent-encodes keys and values, as PostRequest does.
                formBodyBuilder.add(entry.getKey(), entry.getValue());
            }
            // Every value of a list becomes its own field under the repeated key, e.g. ids=[1,2]
            // gives ids=1&ids=2.
            for (Map.Entry<String, List<String>> entry : requestParam.getListParams().entrySet()) {
                for (String value : entry.getValue()) {
                    formBodyBuilder.add(entry.getKey(), value);
                }
            }
            return formBodyBuilder.build();
        }
        RequestBody postEntity = null;
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        // FORM gives the body the multipart/form-data media type.
        multipartBodyBuilder.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : requestParam.getStringParams().entrySet()) {
            multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, List<String>> entry : requestParam.getListParams().entrySet()) {
            for (String value : entry.getValue()) {
                multipartBodyBuilder.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, RequestParam.FileWrapper> entry : requestParam.getFileWrappers()
                .entrySet()) {
            RequestParam.FileWrapper file = entry.getValue();
            // A wrapper whose file is null is skipped and adds no part.
            if (file.getFile() != null) {
                // Without a content type, application/octet-stream is used; the charset is
                // appended either way, e.g. "image/jpeg;charset=UTF-8".
                if (file.getContentType() != null) {
                    // OkHttp's file-backed body reads the file when the request is written, not
                    // here.
                    multipartBodyBuilder.addFormDataPart(entry.getKey(), file.getFileName(),
                            RequestBody.create(MediaType.parse(file.getContentType() + ";charset="
                                    + file.getCharset()), file.getFile()));
                } else {
                    multipartBodyBuilder.addFormDataPart(entry.getKey(), file.getFileName(),
                            RequestBody.create(MediaType.parse("application/octet-stream" + ";charset="
                                            + file.getCharset()), file.getFile())
                    );
                }
            }
        }
        for (Map.Entry<String, RequestParam.FileData> entry : requestParam.getFileDatas()
                .entrySet()) {
            RequestParam.FileData file = entry.getValue();
            // Entries with null data are skipped, like null files above.
            if (file.getData() != null) {
                if (file.getContentType() != null) {
                    multipartBodyBuilder.addFormDataPart(entry.getKey(), file.getFileName(),
                            RequestBody.create(
                                    MediaType.parse(file.getContentType() + ";charset=" + file.getCharset()),
                                    file.getData()
                            )
                    );
                } else {
                    multipartBodyBuilder.addFormDataPart(entry.getKey(), file.getFileName(),
                            RequestBody.create(
                                    MediaType.parse("application/octet-stream" + ";charset=" + file.getCharset()),
                                    file.getData()
                            )
                    );
                }
            }
        }

        for (Map.Entry<String, ContentBody> entry : requestParam.getContentBodies()
                .entrySet()) {
            // Each ContentBody is written fully into memory first, with capacity taken from its
            // content length cast to int.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) entry.getValue().getContentLength());
            try {
                entry.getValue().writeTo(bos);
                multipartBodyBuilder.addFormDataPart(entry.getKey(),
                        entry.getValue().getFilename(),
                        RequestBody.create(MediaType.parse(entry.getValue().getMimeType()),
                                bos.toByteArray())
                );
            } catch (Exception e) {
                HttpLog.logWarning("MultipartPostRequest", e);
            } finally {
                try {
                    bos.close();
                } catch (Exception e) {
                    HttpLog.logWarning("MultipartPostRequest", e);
                }
            }
        }
        // When every file entry was skipped and no parameters exist, OkHttp's build throws
        // IllegalStateException, because a multipart body needs at least one part.
        postEntity = multipartBodyBuilder.build();
        return postEntity;
    }

}
