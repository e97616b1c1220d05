// Stand-in for the transvod VOD player core's demuxed frame (com.yy.transvod.player.common; player core absent).
package com.yy.transvod.player.common;

public class AVframe {
    public int playTaskID;
    public boolean bEndStream;
    public byte[] spsPps;
    public long length;
}
