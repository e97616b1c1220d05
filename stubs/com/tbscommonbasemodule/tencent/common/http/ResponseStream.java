// Stands in for the maker's common base module HTTP layer (com.tbscommonbasemodule, no registry serves it):
// a response's body read into a caller's buffer, reporting each read.
package com.tbscommonbasemodule.tencent.common.http;

import java.io.IOException;
import java.io.InputStream;

public class ResponseStream {
    public interface ReadListener {
        void onBytesRead(int count);
    }

    private final InputStream in;

    ResponseStream(InputStream in) {
        this.in = in;
    }

    /** Reads at most the buffer's free room past offset and at most max bytes; -1 at the end. */
    public int read(byte[] buffer, int offset, long max, ReadListener listener) throws IOException {
        int room = buffer.length - offset;
        if (max > 0 && max < room) {
            room = (int) max;
        }
        int count = in.read(buffer, offset, room);
        if (count > 0 && listener != null) {
            listener.onBytesRead(count);
        }
        return count;
    }

    public void close() {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
