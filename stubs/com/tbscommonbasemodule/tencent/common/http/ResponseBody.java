// Stands in for the maker's common base module HTTP layer (com.tbscommonbasemodule, no registry serves it):
// a response's body as plain reads.
package com.tbscommonbasemodule.tencent.common.http;

import java.io.IOException;
import java.io.InputStream;

public class ResponseBody {
    private final InputStream in;

    ResponseBody(InputStream in) {
        this.in = in;
    }

    /** Bytes read, or -1 at the end. */
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return in.read(buffer, offset, length);
    }
}
