// Stand-in for the signalling SDK's marshaller (com.bratevik.api.base.HPMarshaller): little-endian
// packing; byte arrays and strings carry a 16-bit length (Bytes32: 32-bit), arrays a 32-bit count.
package com.bratevik.api.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class HPMarshaller implements IMshBuffer {

    protected ByteBuffer buffer = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);

    @Override
    public ByteBuffer byteBuffer() {
        return buffer;
    }

    @Override
    public void putBytes(byte[] bytes) {
        ensure(bytes.length);
        buffer.put(bytes);
    }

    private void ensure(int more) {
        if (buffer.remaining() < more) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + more))
                    .order(ByteOrder.LITTLE_ENDIAN);
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
    }

    /** The bytes written so far. */
    public byte[] marshall() {
        byte[] out = new byte[buffer.position()];
        ByteBuffer copy = buffer.duplicate();
        copy.flip();
        copy.get(out);
        return out;
    }

    public void unmarshall(byte[] buf) {
        buffer = ByteBuffer.wrap(buf == null ? new byte[0] : buf).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Writes this object's fields (pushed before calling) into the outer buffer. */
    public void pushMarshallable(IMshBuffer out) {
        out.putBytes(marshall());
    }

    /** Reads this object's fields from the outer buffer (pop after calling). */
    public void popMarshallable(IMshBuffer in) {
        buffer = in.byteBuffer();
    }

    public void pushBool(boolean v) { ensure(1); buffer.put((byte) (v ? 1 : 0)); }

    public void pushByte(byte v) { ensure(1); buffer.put(v); }

    public void pushShort(short v) { ensure(2); buffer.putShort(v); }

    public void pushInt(int v) { ensure(4); buffer.putInt(v); }

    /** A long written as its low 32 bits (unsigned ids). */
    public void pushInt(long v) { pushInt((int) v); }

    public void pushInt64(long v) { ensure(8); buffer.putLong(v); }

    public void pushBytes(byte[] v) {
        byte[] bytes = v == null ? new byte[0] : v;
        pushShort((short) bytes.length);
        putBytes(bytes);
    }

    public void pushBytes32(byte[] v) {
        byte[] bytes = v == null ? new byte[0] : v;
        pushInt(bytes.length);
        putBytes(bytes);
    }

    public void pushString16(String v) {
        pushBytes(v == null ? null : v.getBytes(StandardCharsets.UTF_8));
    }

    public void pushIntArray(int[] v) {
        int[] values = v == null ? new int[0] : v;
        pushInt(values.length);
        for (int x : values) {
            pushInt(x);
        }
    }

    /** Unsigned 32-bit ids held in longs, written as ints. */
    public void pushIntArray(long[] v) {
        long[] values = v == null ? new long[0] : v;
        pushInt(values.length);
        for (long x : values) {
            pushInt((int) x);
        }
    }

    public void pushInt64Array(long[] v) {
        long[] values = v == null ? new long[0] : v;
        pushInt(values.length);
        for (long x : values) {
            pushInt64(x);
        }
    }

    public void pushShortArray(short[] v) {
        short[] values = v == null ? new short[0] : v;
        pushInt(values.length);
        for (short x : values) {
            pushShort(x);
        }
    }

    public boolean popBool() { return buffer.get() != 0; }

    public byte popByte() { return buffer.get(); }

    public short popShort() { return buffer.getShort(); }

    public int popInt() { return buffer.getInt(); }

    /** An unsigned 32-bit value. */
    public long popInt2Long() { return buffer.getInt() & 0xFFFFFFFFL; }

    public long popInt64() { return buffer.getLong(); }

    public byte[] popBytes() {
        int len = buffer.getShort() & 0xFFFF;
        byte[] out = new byte[len];
        buffer.get(out);
        return out;
    }

    public byte[] popBytes32() {
        int len = buffer.getInt();
        byte[] out = new byte[len];
        buffer.get(out);
        return out;
    }

    public String popString16() {
        return new String(popBytes(), StandardCharsets.UTF_8);
    }

    public String popString16UTF8() {
        return new String(popBytes(), StandardCharsets.UTF_8);
    }

    public long[] popInt64Array() {
        int n = buffer.getInt();
        long[] out = new long[n];
        for (int i = 0; i < n; i++) {
            out[i] = buffer.getLong();
        }
        return out;
    }
}
