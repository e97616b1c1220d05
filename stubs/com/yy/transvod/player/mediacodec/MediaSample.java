// Stand-in for the transvod VOD player core's media sample (com.yy.transvod.player.mediacodec; player core absent).
package com.yy.transvod.player.mediacodec;

import com.yy.transvod.player.common.AVframe;

public class MediaSample {
    public AVframe avFrame;
    public MediaInfo info;
    public boolean keyFrame;
    public long pts;
}
