// Stands in for the shared base module's byte reader (com.tbscommonbasemodule.io, not available to
// this build): big-endian numbers and length-prefixed strings read from a byte array; reads past
// the end give the given default.
package com.tbscommonbasemodule.io;

import java.nio.charset.Charset;

public class DataInputReader {
    private final byte[] data;
    private int pos = 0;
    private String encoding = "UTF-8";

    public DataInputReader(byte[] data) {
        this.data = data != null ? data : new byte[0];
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public int readInt(int def) {
        if (pos + 4 > data.length) return def;
        int v = ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16)
                | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
        pos += 4;
        return v;
    }

    public String readString(String def) {
        int len = readInt(-1);
        if (len < 0 || pos + len > data.length) return def;
        String s = new String(data, pos, len, Charset.forName(encoding));
        pos += len;
        return s;
    }
}
