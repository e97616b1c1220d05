/*
 * Bundles a stream, a file name and an optional MIME type for one multipart part; nothing here
 * reads or closes the stream.
 */
package com.yy.mobile.http.form.content;

import java.io.InputStream;

/**
 * A multipart file part read from a stream.
 */
public class InputStreamPart {

    private final InputStream inputStream;
    private final String fileName;
    private final String mimeType;

    public InputStreamPart(InputStream inputStream, String fileName) {
        this(inputStream, fileName, null);
    }

    public InputStreamPart(InputStream inputStream, String fileName, String mimeType) {
        this.inputStream = inputStream;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getFileName() {
        // Only null is replaced by the placeholder; an empty name passes through unchanged.
        return fileName != null ? fileName : "nofilename";
    }

    public String getMimeType() {
        return mimeType;
    }
}
