// Stand-in for the transvod VOD player core's decoded-frame info (com.yy.transvod.player.mediacodec; player core absent).
package com.yy.transvod.player.mediacodec;

public class FrameInfo {
    public long mPts;
    public long mDecoderReconfigDelay;
}
