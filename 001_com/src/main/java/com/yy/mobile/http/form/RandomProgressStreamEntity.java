/*
 * Streams one byte range [start, end) of a file to an output stream and reports upload progress to
 * a FileUploadRequest. The constructor validates the range and opens the file; writeTo seeks to
 * start, copies the range through a pooled 2048-byte buffer, and after each chunk asks
 * shouldNotifyProgress whether to call onUploadProgress. That throttle fires about once per
 * hundredth of the range. The source stream is handed out by getContent and closed by close.
 */
package com.yy.mobile.http.form;

import com.yy.mobile.http.ByteArrayPool;
import com.yy.mobile.http.FileUploadRequest;
import com.yy.mobile.http.HttpLog;
import com.yy.mobile.http.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Support file entity slice.
 */
public class RandomProgressStreamEntity {

    protected final InputStream source;
    protected final long contentLength;
    /**
     * Bytes copied since the last progress notification; reset to zero each time
     * shouldNotifyProgress returns true.
     */
    protected long pendingBytes;
    /**
     * Set by writeTo or close; once true, isRepeatable reports false.
     */
    protected boolean done = false;

    protected static final int BUFFER_SIZE = 2048;

    /**
     * Divides contentLength to get the notification interval: a 1,000,000-byte range gives 10000,
     * so progress is reported after every fifth full 2048-byte chunk (5 × 2048 = 10240).
     */
    protected long progressDivisor = DEFAULT_PROGRESS_UNIT;
    protected static final long DEFAULT_PROGRESS_UNIT = 100L;

    protected FileUploadRequest request;

    /**
     * Opened in the constructor and closed at the end of writeTo, so the range can be written
     * once.
     */
    protected final RandomAccessFile file;
    protected final long start;
    protected final long end;

    /**
     * Rejects a negative start, a non-positive end, or an end not after start, so contentLength is
     * at least 1.
     */
    public RandomProgressStreamEntity(
            InputStream source,
            FileUploadRequest request,
            final File file,
            long start, long end) throws FileNotFoundException {
        super();
        if (source == null) {
            throw new IllegalArgumentException("Source input stream may not be null");
        }
        this.source = source;
        if (start < 0) {
            throw new IllegalArgumentException("Start index could not less than 0");
        }
        if (end <= 0) {
            throw new IllegalArgumentException("End index must be more than 0");
        }
        if (end <= start) {
            throw new IllegalArgumentException("End index could not less than start");
        }
        // End is exclusive: start 100 and end 300 give a 200-byte range covering bytes 100 to 299.
        this.contentLength = end - start;
        this.request = request;

        // The "r" mode opens the file for reading only and fails if it is missing.
        this.file = new RandomAccessFile(file, "r");
        this.start = start;
        this.end = end;
    }

    public long getContentLength() {
        return this.contentLength;
    }

    public InputStream getContent() throws IOException {
        return this.source;
    }

    public boolean isChunked() {
        return false;
    }

    public void writeTo(final OutputStream outstream) throws IOException {
        if (outstream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        final InputStream instream = this.source;
        ByteArrayPool mPool = Utils.getByteArrayPool();
        final byte[] tmp = mPool.getBuffer(BUFFER_SIZE);
        if (HttpLog.isDebuggable2()) {
            HttpLog.logVerbose("RandomProgressStreamEntity get buffer from pool");
        }
        long total = this.contentLength;
        long send = 0L;
        long needSend = this.contentLength;
        // Integer division: a range under 100 bytes gives interval 0, so every chunk triggers a
        // notification.
        long interval = total / progressDivisor;
        try {
            if (total < 0) {
                int l;
                while ((l = instream.read(tmp)) != -1) {
                    outstream.write(tmp, 0, l);
                }
            } else {
                // The file opens at offset 0, so the seek is what makes the copy begin at the
                // range start.
                file.seek(start);
                while (needSend > 0) {
                    // Reads no more than what is left of the range, so the last chunk stops
                    // exactly at end; an early end of file leaves the loop with fewer bytes sent.
                    int l = file.read(tmp, 0, (int) Math.min(BUFFER_SIZE, needSend));
                    if (l == -1) {
                        break;
                    }
                    outstream.write(tmp, 0, l);
                    needSend -= l;
                    total = this.contentLength;
                    send += l;
                    // Progress is reported as bytes sent so far over the range length, not the
                    // file size.
                    if (shouldNotifyProgress(l, total, interval)) {
                        if (HttpLog.isDebuggable2()) {
                            HttpLog.logVerbose("RamdomProgressStreamEntity progress=%d,total=%d", send, contentLength);
                        }
                        //关键代码
                        request.onUploadProgress(send, this.contentLength);
                    }
                }
            }
        } catch (IOException ex) {
            throw ex;
        } finally {
            // The pooled buffer is returned and the file closed even on failure, so one call uses
            // up the file handle and isRepeatable is false from then on.
            this.done = true;
            mPool.returnBuffer(tmp);
            file.close();
            if (HttpLog.isDebuggable2()) {
                HttpLog.logVerbose("RandomProgressStreamEntity return buffer to pool");
            }
        }
    }

    /**
     * True only until writeTo or close has run.
     */
    public boolean isRepeatable() {
        return !this.done;
    }

    /**
     * Closes only the source stream; the RandomAccessFile is closed by writeTo.
     */
    public void close() throws IOException {
        this.done = true;
        this.source.close();
    }

    /**
     * Adds each chunk to pendingBytes and fires once the sum exceeds interval, then starts over; a
     * chunk at least as large as total also fires at once.
     */
    public boolean shouldNotifyProgress(long l, long total, long interval) {
        pendingBytes += l;
        if (pendingBytes <= interval && l < total) {
            return false;
        }
        pendingBytes = 0;
        return true;
    }
}
