/*
 * Checks that getInt_1 reads four bytes big-endian from the given offset: 0,0,1,44 gives 1×256 +
 * 44 = 300, and offset 1 skips the leading 9.
 */
package com.yy.mediaframework.filters;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MediaMuxerFilterTest {

    @Test
    public void nalLengthIsReadBigEndianFromTheOffset() {
        assertEquals(300, MediaMuxerFilter.getInt_1(new byte[]{0, 0, 1, 44}, 0));
        assertEquals(0x01020304, MediaMuxerFilter.getInt_1(new byte[]{9, 1, 2, 3, 4}, 1));
    }
}
