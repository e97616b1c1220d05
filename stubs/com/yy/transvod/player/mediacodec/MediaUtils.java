// Stand-in for the transvod VOD player core's media helpers (com.yy.transvod.player.mediacodec; player core absent).
package com.yy.transvod.player.mediacodec;

public class MediaUtils {
    /** x rounded up to a multiple of align. */
    public static long roundup(long x, long align) {
        return (x + align - 1) / align * align;
    }
}
