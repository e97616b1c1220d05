// Stands in for the maker's common base module JCE codec (com.tbscommonbasemodule, no registry serves it).
// Tag-type-value encoding: a head byte (tag << 4 | type, or 0xF0 | type plus a tag byte for tags >= 15),
// then the value. Types: 0 byte, 1 short, 2 int, 3 long, 6 short string, 7 long string, 9 list,
// 8 map, 10/11 struct begin/end, 12 zero, 13 byte array.
package com.tbscommonbasemodule.jce;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Collection;

public class JceOutputStream {
    static final int BYTE = 0, SHORT = 1, INT = 2, LONG = 3, STRING1 = 6, STRING4 = 7, LIST = 9,
            STRUCT_BEGIN = 10, STRUCT_END = 11, ZERO = 12, SIMPLE_LIST = 13;

    private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
    private String encoding = "UTF-8";

    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    public byte[] toByteArray() { return buf.toByteArray(); }

    /**
     * A tag above 255 is cut to its low byte here, because ByteArrayOutputStream.write keeps only
     * the low eight bits, whereas the JCE writer this imitates throws for tags of 256 and up.
     */
    void writeHead(int type, int tag) {
        if (tag < 15) {
            buf.write((tag << 4) | type);
        } else {
            buf.write(0xF0 | type);
            buf.write(tag);
        }
    }

    private void raw(long v, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) buf.write((int) (v >> (8 * i)) & 0xFF);
    }

    public void write(boolean v, int tag) { write((byte) (v ? 1 : 0), tag); }

    public void write(byte v, int tag) {
        if (v == 0) {
            writeHead(ZERO, tag);
        } else {
            writeHead(BYTE, tag);
            buf.write(v);
        }
    }

    public void write(short v, int tag) {
        if (v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE) {
            write((byte) v, tag);
        } else {
            writeHead(SHORT, tag);
            raw(v, 2);
        }
    }

    public void write(int v, int tag) {
        if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE) {
            write((short) v, tag);
        } else {
            writeHead(INT, tag);
            raw(v, 4);
        }
    }

    public void write(long v, int tag) {
        if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
            write((int) v, tag);
        } else {
            writeHead(LONG, tag);
            raw(v, 8);
        }
    }

    public void write(String s, int tag) {
        byte[] b = s.getBytes(Charset.forName(encoding));
        if (b.length > 255) {
            writeHead(STRING4, tag);
            raw(b.length, 4);
        } else {
            writeHead(STRING1, tag);
            buf.write(b.length);
        }
        buf.write(b, 0, b.length);
    }

    public void write(byte[] b, int tag) {
        writeHead(SIMPLE_LIST, tag);
        writeHead(BYTE, 0);
        write(b.length, 0);
        buf.write(b, 0, b.length);
    }

    public void write(Collection<?> list, int tag) {
        writeHead(LIST, tag);
        write(list == null ? 0 : list.size(), 0);
        if (list != null) {
            for (Object o : list) write(o, 0);
        }
    }

    public void write(java.util.Map<?, ?> map, int tag) {
        writeHead(8, tag);
        write(map == null ? 0 : map.size(), 0);
        if (map != null) {
            for (java.util.Map.Entry<?, ?> e : map.entrySet()) {
                write(e.getKey(), 0);
                write(e.getValue(), 1);
            }
        }
    }

    public void write(JceStruct s, int tag) {
        writeHead(STRUCT_BEGIN, tag);
        s.writeTo(this);
        writeHead(STRUCT_END, 0);
    }

    /**
     * Float and Double values and typed arrays such as int[] fall through to the exception here,
     * while the JCE writer encodes them (float and double as types 4 and 5, which this stub leaves
     * out).
     */
    public void write(Object o, int tag) {
        if (o instanceof Byte) write(((Byte) o).byteValue(), tag);
        else if (o instanceof Boolean) write(((Boolean) o).booleanValue(), tag);
        else if (o instanceof Short) write(((Short) o).shortValue(), tag);
        else if (o instanceof Integer) write(((Integer) o).intValue(), tag);
        else if (o instanceof Long) write(((Long) o).longValue(), tag);
        else if (o instanceof String) write((String) o, tag);
        else if (o instanceof byte[]) write((byte[]) o, tag);
        else if (o instanceof Collection) write((Collection<?>) o, tag);
        else if (o instanceof JceStruct) write((JceStruct) o, tag);
        else if (o instanceof java.util.Map) write((java.util.Map<?, ?>) o, tag);
        else throw new IllegalArgumentException("unsupported jce type: " + o);
    }
}
