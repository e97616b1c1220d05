package com.yy.mobile.http;

import com.yy.mobile.util.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Simple adapter that implements a ByteArrayOutputStream, but with the backing bytes supplied by an
 *  instance of ByteArrayPool.
 *  <p>
 *  We have to implement this as an adapter because ByteArrayOutputStream exposes its own buffer, but
 *  gives no way to change that buffer out.
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private static final String TAG = "PoolingByteArrayOutputStream";

    /** The ByteArrayPool to use as a backing buffer supply. */
    private final ByteArrayPool pool;

    /** The default size. */
    private static final int DEFAULT_BUFFER_SIZE = 256;

    /**
     * Default constructor.  Requests a buffer of the default size (256 bytes) from the pool.
     * @param pool The ByteArrayPool to use as a buffer supply.
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Constructor allowing specification of initial size.
     *  @param pool The ByteArrayPool to use as a backing buffer supply.
     * @param newSize The initial size of the buffer to request from the supply.
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool, int newSize) {
        // The first buffer is never smaller than 256 bytes; asking for 16 still borrows at least
        // 256.
        this.pool = pool;

        // The superclass provides a field for us to give it the initial buf to use
        buf = pool.getBuffer(Math.max(newSize, DEFAULT_BUFFER_SIZE));
    }

    /** {@inheritDoc} */
    @Override public void close() throws IOException {
        // Return our borrowed buffer to the pool when closed.
        pool.returnBuffer(buf);
        // Clearing buf drops this stream's hold on the array once it is back in the pool; any
        // write after close fails on the null buffer.
        buf = null;
        super.close();
    }

    @Override
    public void finalize(){
        try {
            pool.returnBuffer(buf);
        } catch (Throwable throwable) {
            MLog.error(TAG, "finalize error.", throwable);
        }

    }

    /**
     * Responsible to ensure that the ByteArrayPool has a large enough buffer to accommodate a
     *  write of "count" bytes.  This will request a new, larger buffer from the backing pool if necessary,
     *  and will release the old one back to the pool.
     * @param count The number of extra bytes to make sure the pool is prepared to handle.
     */
    private void ensureCapacity(int count) {
        // If we can already handle count new bytes, then there's nothing to be done.
        if (this.count + count <= buf.length) {
            return;
        }

        // Request twice the needed size to avoid copying on every following write.
        final byte[] newbuf = pool.getBuffer((count + this.count) * 2);

        // Don't bother checking how many bytes were actually copied; result would be an AIOOBE in
        // the super.write method anyway.
        System.arraycopy(buf, 0, newbuf, 0, this.count);

        // Release the old borrowed array back into the pool
        pool.returnBuffer(buf);

        // Only reached from the synchronized write methods, so the swap cannot interleave with
        // another write.
        buf = newbuf;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        // Capacity is ensured before super.write so the superclass never grows the buffer with an
        // array the pool did not supply.
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
