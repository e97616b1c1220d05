/*
 * Builds OkHttp request bodies and multipart form parts for text fields and file uploads. Both
 * file helpers end in createNamedFilePart, which wraps the file's contents with the given MIME
 * type.
 */
package com.yy.common.http;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartUtil {

    public static RequestBody createTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public static MultipartBody.Part createTextPart(String name, String value) {
        // A null file name makes this an ordinary form field rather than a file attachment.
        return MultipartBody.Part.createFormData(name, null, createTextBody(value));
    }

    public static RequestBody createFileBody(File file, String mimeType) {
        return RequestBody.create(MediaType.parse(mimeType), file);
    }

    public static MultipartBody.Part createFilePart(String name, String filePath, String mimeType) {
        File file = new File(filePath);
        // The upload name is the path's last segment, so "/sdcard/pic/a.jpg" is sent as "a.jpg".
        return createNamedFilePart(name, filePath, file.getName(), mimeType);
    }

    public static MultipartBody.Part createNamedFilePart(String name, String filePath, String fileName, String mimeType) {
        File file = new File(filePath);
        return MultipartBody.Part.createFormData(name, fileName, createFileBody(file, mimeType));
    }

}
