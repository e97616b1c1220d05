// Stands in for the maker's common base module JCE codec (com.tbscommonbasemodule, no registry serves it).
// Reads what JceOutputStream writes; a missing optional tag leaves the given default.
package com.tbscommonbasemodule.jce;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class JceInputStream {
    private final byte[] data;
    private int pos;
    private String encoding = "UTF-8";

    public JceInputStream(byte[] data) {
        this.data = data;
    }

    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    private int type, tag, headLen;

    private boolean peekHead(int at) {
        if (at >= data.length) return false;
        int b = data[at] & 0xFF;
        type = b & 0x0F;
        tag = b >> 4;
        headLen = 1;
        if (tag == 15) {
            if (at + 1 >= data.length) return false;
            tag = data[at + 1] & 0xFF;
            headLen = 2;
        }
        return true;
    }

    private long raw(int bytes) {
        long v = 0;
        for (int i = 0; i < bytes; i++) v = (v << 8) | (data[pos++] & 0xFF);
        return v;
    }

    /** Moves to the field with the tag inside the current struct; false when it is absent. */
    private boolean skipTo(int wanted) {
        while (peekHead(pos)) {
            if (type == JceOutputStream.STRUCT_END) return false;
            if (tag >= wanted) {
                if (tag == wanted) {
                    pos += headLen;
                    return true;
                }
                return false;
            }
            pos += headLen;
            skipField(type);
        }
        return false;
    }

    private void skipField(int t) {
        switch (t) {
            case JceOutputStream.BYTE: pos += 1; break;
            case JceOutputStream.SHORT: pos += 2; break;
            case JceOutputStream.INT: pos += 4; break;
            case JceOutputStream.LONG: pos += 8; break;
            case 4: pos += 4; break;
            case 5: pos += 8; break;
            case JceOutputStream.STRING1: pos += 1 + (data[pos] & 0xFF); break;
            case JceOutputStream.STRING4: { int n = (int) raw(4); pos += n; break; }
            case 8: { int n = readCount(); for (int i = 0; i < n * 2; i++) skipAny(); break; }
            case JceOutputStream.LIST: { int n = readCount(); for (int i = 0; i < n; i++) skipAny(); break; }
            case JceOutputStream.STRUCT_BEGIN: skipStruct(); break;
            case JceOutputStream.ZERO: break;
            case JceOutputStream.SIMPLE_LIST: { pos += headLenAt(pos); int n = readCount(); pos += n; break; }
            default: throw new IllegalStateException("bad jce type " + t);
        }
    }

    private int headLenAt(int at) {
        return ((data[at] & 0xFF) >> 4) == 15 ? 2 : 1;
    }

    private void skipAny() {
        peekHead(pos);
        int t = type;
        pos += headLen;
        skipField(t);
    }

    private void skipStruct() {
        while (peekHead(pos)) {
            int t = type;
            pos += headLen;
            if (t == JceOutputStream.STRUCT_END) return;
            skipField(t);
        }
    }

    private int readCount() {
        peekHead(pos);
        int t = type;
        pos += headLen;
        return (int) readNumber(t);
    }

    private long readNumber(int t) {
        switch (t) {
            case JceOutputStream.ZERO: return 0;
            case JceOutputStream.BYTE: return data[pos++];
            case JceOutputStream.SHORT: return (short) raw(2);
            case JceOutputStream.INT: return (int) raw(4);
            case JceOutputStream.LONG: return raw(8);
            default: throw new IllegalStateException("type mismatch: " + t);
        }
    }

    /**
     * The library throws its own JceDecodeException for a missing required field and for the other
     * decode errors in this class, but this stub throws IllegalStateException.
     */
    private void missing(boolean required, int wanted) {
        if (required) throw new IllegalStateException("require field not exist, tag " + wanted);
    }

    public long read(long def, int wanted, boolean required) {
        if (!skipTo(wanted)) { missing(required, wanted); return def; }
        return readNumber(type);
    }

    /**
     * Every integer width is read as a long and cast down, so a LONG field is silently truncated
     * here, while the library's narrower readers reject wider types with a type mismatch.
     */
    public int read(int def, int wanted, boolean required) { return (int) read((long) def, wanted, required); }

    public short read(short def, int wanted, boolean required) { return (short) read((long) def, wanted, required); }

    public byte read(byte def, int wanted, boolean required) { return (byte) read((long) def, wanted, required); }

    public boolean read(boolean def, int wanted, boolean required) { return read((byte) (def ? 1 : 0), wanted, required) != 0; }

    public String readString(int wanted, boolean required) {
        if (!skipTo(wanted)) { missing(required, wanted); return null; }
        // Any type other than STRING4 is read with a one-byte length, while the library throws a
        // type mismatch for a field that is not a string.
        int n = type == JceOutputStream.STRING4 ? (int) raw(4) : (int) raw(1);
        String s = new String(data, pos, n, Charset.forName(encoding));
        pos += n;
        return s;
    }

    public String read(String def, int wanted, boolean required) {
        String s = readString(wanted, required);
        return s == null ? def : s;
    }

    /**
     * The field is always read as a simple byte list, while the library also accepts a plain list
     * of byte elements.
     */
    public byte[] read(byte[] def, int wanted, boolean required) {
        if (!skipTo(wanted)) { missing(required, wanted); return def; }
        pos += headLenAt(pos);
        int n = readCount();
        byte[] out = new byte[n];
        System.arraycopy(data, pos, out, 0, n);
        pos += n;
        return out;
    }

    /** Reads a struct into a fresh instance of the example's class (the example when absent). */
    public JceStruct read(JceStruct example, int wanted, boolean required) {
        if (!skipTo(wanted)) { missing(required, wanted); return example; }
        JceStruct s;
        try {
            s = example.getClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        s.readFrom(this);
        skipStruct();
        return s;
    }

    /** Reads a map of strings (type 8: count, then key at tag 0 and value at tag 1 per entry). */
    public java.util.Map<String, String> readStringMap(int wanted, boolean required) {
        java.util.HashMap<String, String> out = new java.util.HashMap<>();
        if (!skipTo(wanted)) { missing(required, wanted); return out; }
        int n = readCount();
        for (int i = 0; i < n; i++) {
            Object k = readElement(null);
            Object v = readElement(null);
            out.put(String.valueOf(k), v == null ? null : String.valueOf(v));
        }
        return out;
    }

    /** Reads a list whose element type is given by the first element of the example list. */
    @SuppressWarnings("unchecked")
    public <T> List<T> read(List<T> example, int wanted, boolean required) {
        if (!skipTo(wanted)) { missing(required, wanted); return example; }
        int n = readCount();
        ArrayList<T> out = new ArrayList<>(n);
        Object proto = example == null || example.isEmpty() ? null : example.get(0);
        for (int i = 0; i < n; i++) {
            out.add((T) readElement(proto));
        }
        return out;
    }

    private Object readElement(Object proto) {
        peekHead(pos);
        int t = type;
        pos += headLen;
        switch (t) {
            case JceOutputStream.STRING1:
            case JceOutputStream.STRING4: {
                int n = t == JceOutputStream.STRING4 ? (int) raw(4) : (int) raw(1);
                String s = new String(data, pos, n, Charset.forName(encoding));
                pos += n;
                return s;
            }
            case JceOutputStream.STRUCT_BEGIN: {
                if (!(proto instanceof JceStruct)) { skipStruct(); return null; }
                try {
                    JceStruct s = ((JceStruct) proto).getClass().newInstance();
                    s.readFrom(this);
                    skipStruct();
                    return s;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            default: {
                long v = readNumber(t);
                if (proto instanceof Integer) return (int) v;
                if (proto instanceof Byte) return (byte) v;
                if (proto instanceof Short) return (short) v;
                return v;
            }
        }
    }
}
