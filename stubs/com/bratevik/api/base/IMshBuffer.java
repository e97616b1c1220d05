// Stand-in for the signalling SDK's marshalling buffer type (com.bratevik.api.base).
package com.bratevik.api.base;

import java.nio.ByteBuffer;

public interface IMshBuffer {
    /** The little-endian buffer the marshaller reads from / writes to. */
    ByteBuffer byteBuffer();

    /** Appends raw bytes. */
    void putBytes(byte[] bytes);
}
