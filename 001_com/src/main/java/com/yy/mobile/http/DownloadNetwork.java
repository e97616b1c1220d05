/*
 * Streams a successful answer's body straight into a file and returns the path, UTF-8 encoded, as
 * the response bytes; non-2xx answers go to the base handling. Subclasses choose through append
 * whether to keep the file's existing bytes, and onWritten hears the running byte count after each
 * chunk.
 */
package com.yy.mobile.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

/**
 * Network that writes the answer's body into a file instead of memory; the response data is
 * the file path.
 */
public class DownloadNetwork extends BaseNetwork {

    protected final String filePath;

    public DownloadNetwork(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    /** Whether the body is added to what the file holds already. */
    protected boolean append(okhttp3.Response response) {
        return false;
    }

    @Override
    protected byte[] handleResponse(Request<?> request, okhttp3.Response response) throws IOException {
        if (!response.isSuccessful()) {
            return super.handleResponse(request, response);
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean append = append(response);
        // When appending, counting starts at the bytes already on disk and the total adds them to
        // the body length: a 1000-byte file with a 500-byte body reports progress from 1000 to
        // 1500. An unknown length (-1) stays -1.
        long done = append ? file.length() : 0;
        ResponseBody body = response.body();
        long total = body == null ? -1 : body.contentLength();
        if (total >= 0) {
            total += done;
        }
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(file, append)) {
            if (body != null) {
                try (InputStream in = body.byteStream()) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        onWritten(done);
                        // Progress objects are built only when a listener is set; onWritten is
                        // called for every chunk regardless.
                        if (request.getProgressListener() != null) {
                            request.setProgressInfo(new ProgressInfo(done, total));
                        }
                    }
                }
            }
        }
        return filePath.getBytes(StandardCharsets.UTF_8);
    }

    /** Bytes of the file written so far. */
    protected void onWritten(long bytesInFile) {
    }
}
