/*
 * Reads one byte range [start, end) of a file into a byte array. It uses the same range checks,
 * 2048-byte chunking and progress throttle as RandomProgressStreamEntity, but progress goes only
 * to the verbose log. The file is opened twice, as a FileInputStream and a RandomAccessFile, and
 * toByteArray closes both, so an instance yields its bytes once.
 */
package com.yy.mobile.http.form;

import com.yy.mobile.http.HttpLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomStreamToByte {

    protected final FileInputStream inputStream;
    protected final long length;
    protected long pendingBytes;

    protected static final int BUFFER_SIZE = 2048;

    protected long progressDivisor = DEFAULT_PROGRESS_UNIT;
    protected static final long DEFAULT_PROGRESS_UNIT = 100L;

    protected final RandomAccessFile file;
    protected final long start;
    protected final long end;

    public RandomStreamToByte(
            File file,
            long start, long end) throws FileNotFoundException {
        super();
        if (start < 0) {
            throw new IllegalArgumentException("Start index could not less than 0");
        }
        if (end <= 0) {
            throw new IllegalArgumentException("End index must be more than 0");
        }
        if (end <= start) {
            throw new IllegalArgumentException("End index could not less than start");
        }
        this.length = end - start;
        // Opened first; if opening the RandomAccessFile then fails, this stream is closed before
        // the exception is rethrown so its handle is released.
        this.inputStream = new FileInputStream(file);

        try {
            this.file = new RandomAccessFile(file, "r");
        } catch (FileNotFoundException e) {
            try {
                this.inputStream.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        this.start = start;
        this.end = end;
    }

    public long getLength() {
        return this.length;
    }

    public byte[] toByteArray() throws IOException {
        // Initial capacity equals the range length, so a full read needs no regrowth.
        ByteArrayOutputStream outstream = new ByteArrayOutputStream((int) length);
        final byte[] tmp = new byte[BUFFER_SIZE];
        long total = this.length;
        long send = 0L;
        long needSend = this.length;
        long interval = total / progressDivisor;
        try {
            if (total < 0) {
                int l;
                while ((l = inputStream.read(tmp)) != -1) {
                    outstream.write(tmp, 0, l);
                }
            } else {
                // Moves to the range offset, because the file is read from offset 0 otherwise.
                file.seek(start);
                while (needSend > 0) {
                    // Reads at most what remains, so the copy never runs past end.
                    int l = file.read(tmp, 0, (int) Math.min(BUFFER_SIZE, needSend));
                    if (l == -1) {
                        break;
                    }
                    outstream.write(tmp, 0, l);
                    needSend -= l;
                    send += l;
                    if (shouldNotifyProgress(l, total, interval)) {
                        if (HttpLog.isDebuggable2()) {
                            HttpLog.logVerbose("RamdomProgressStreamEntity progress=%d,total=%d", send, length);
                        }
                    }
                }
            }
            // If end of file comes before end, the array is shorter than getLength.
            return outstream.toByteArray();
        } catch (IOException e) {
            // IOExceptions are logged, not thrown, and the method then returns null, so callers
            // must check for null.
            HttpLog.logInfo("RandomStreamToByte", e);
        } finally {
            // All three streams are closed whatever the outcome, so a later call fails on the
            // closed file and returns null.
            file.close();
            inputStream.close();
            outstream.close();
        }
        return null;
    }

    /**
     * Same throttle as in RandomProgressStreamEntity; here it only decides when to log.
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
