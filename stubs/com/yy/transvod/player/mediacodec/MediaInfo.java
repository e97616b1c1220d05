// Stand-in for the transvod VOD player core's frame format (com.yy.transvod.player.mediacodec; player core absent).
package com.yy.transvod.player.mediacodec;

import java.nio.ByteBuffer;

public class MediaInfo {
    public int type;
    public int planeWidth;
    public int planeHeight;
    public int planeSize;
    public ByteBuffer data;

    /** A YUV 4:2:0 frame format of the given size. */
    public static MediaInfo alloc(int type, int width, int height) {
        MediaInfo info = new MediaInfo();
        info.type = type;
        info.planeWidth = width;
        info.planeHeight = height;
        info.planeSize = width * height * 3 / 2;
        return info;
    }

    public boolean isChanged(MediaInfo other) {
        return type != other.type || planeWidth != other.planeWidth || planeHeight != other.planeHeight;
    }

    public void copy(MediaInfo other) {
        type = other.type;
        planeWidth = other.planeWidth;
        planeHeight = other.planeHeight;
        planeSize = other.planeSize;
    }
}
