/*
 * Uploads the bytes of a single file, limited by startOffset and totalLength, as a raw request
 * body. getRequestBody streams that range through RandomProgressStreamEntity into memory and wraps
 * it with the content type and charset. getRequestBodyBytes reads the same range through
 * RandomStreamToByte, but only when no body bytes were stored yet. Call setStartOffset and
 * setTotalLength before either method, because requestBodyBytes is kept once set.
 */
package com.yy.mobile.http;

import android.text.TextUtils;

import com.yy.mobile.http.form.RandomProgressStreamEntity;
import com.yy.mobile.http.form.RandomStreamToByte;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文件上传请求。
 *
 */
public class FileUploadRequest<T> extends AbstractUploadRequest {
    private static final String TAG2 = "FileUploadRequest";

    public static final String DEFAULT_CHARSET2 = "utf-8";

    protected File file;
    protected String contentType = "application/octet-stream";
    protected String charset = DEFAULT_CHARSET2;
    protected long totalLength;
    /**
     * Defaults to 0, so the range starts at the beginning of the file unless set.
     */
    protected long startOffset;

    protected byte[] requestBodyBytes;

    public FileUploadRequest(final String baseUrl, final RequestParam requestParam, final ResponseListener<T> responseListener,
                             final ResponseErrorListener errorListener, ProgressListener progressListener, File file) {
        super(baseUrl, requestParam, responseListener, errorListener, progressListener);
        this.file = file;
        if (this.file != null) {
            // totalLength starts as the whole file length; with a null file it stays 0.
            totalLength = this.file.length();
        }
    }

    public FileUploadRequest(final String baseUrl, final RequestParam requestParam, final ResponseListener<T> responseListener,
                             final ResponseErrorListener errorListener, File file) {
        // Delegates with a null progress listener.
        this(baseUrl, requestParam, responseListener, errorListener, null, file);
    }


    @Override
    public RequestBody getRequestBody() {


        RandomProgressStreamEntity randomProgressStreamEntity = null;
        try {
            // A null or unreadable file makes this throw; the catch logs it, the entity stays null
            // and the method returns null.
            FileInputStream fileInputStream = new FileInputStream(file);
            randomProgressStreamEntity = new RandomProgressStreamEntity(fileInputStream, this, file, startOffset, totalLength);
        } catch (Throwable e) {
            HttpLog.logError(e, "FilePostRequest getPostEntity error.");
        } finally {
            try {
                if (randomProgressStreamEntity != null) {
                    randomProgressStreamEntity.close();
                }
            } catch (IOException e) {
                HttpLog.logError(e, "FilePostRequest consumeContent error.");
            }
        }

        if (randomProgressStreamEntity != null) {
            // The buffer is pre-sized from the entity's content length, cast to int.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) randomProgressStreamEntity.getContentLength());
            try {
                randomProgressStreamEntity.writeTo(bos);
				// A non-empty Content-Type header overrides contentType and stays in the field for
				// later calls; the charset is still appended, e.g. header "image/png" gives
				// "image/png; charset=utf-8".
				if (getHeaders().get("Content-Type") != null && !TextUtils.isEmpty(getHeaders().get("Content-Type").toString())) {
                    contentType = getHeaders().get("Content-Type").toString();
                }
                // Storing the bytes lets getRequestBodyBytes return them without reading the file
                // again.
                requestBodyBytes = bos.toByteArray();
                return RequestBody.create(MediaType.parse(contentType + "; charset=" + charset), requestBodyBytes);
            } catch (Throwable e) {
                HttpLog.logWarning(TAG2, e);
            } finally {
                try {
                    bos.close();
                } catch (Throwable e) {
                    HttpLog.logWarning(TAG2, e);
                }
            }
        }
        // Reached when the file could not be opened or writing the body failed.
        return null;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * @param startOffset 请求文件的偏移量。
     */
    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public byte[] getRequestBodyBytes() {
        // When reading fails the field stays null and null is returned, so the next call tries
        // again.
        if (requestBodyBytes == null) {
            try {
                requestBodyBytes = new RandomStreamToByte(file, startOffset, totalLength).toByteArray();
            } catch (Throwable e) {
                HttpLog.logWarning(TAG2, "getRequestBodyByte " + e);
            }
        }
        return requestBodyBytes;
    }

    public void setTotalLength(long totalLength) {
        // A total below the offset is raised to the offset, e.g. offset 100 with total 50 gives
        // 100.
        if (totalLength < startOffset) {
            totalLength = startOffset;
        }
        // 0 can only get this far when the offset is also 0; it then means the whole file, e.g. a
        // 4096-byte file gives 4096.
        if (totalLength == 0 && file != null) {
            totalLength = file.length();
        }
        this.totalLength = totalLength;
    }
}
