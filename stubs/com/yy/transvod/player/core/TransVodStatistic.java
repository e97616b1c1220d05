// Stand-in for the transvod VOD player core's per-stage timing statistic (com.yy.transvod.player.core; player
// core absent): nothing is collected.
package com.yy.transvod.player.core;

import com.yy.transvod.player.mediacodec.MediaSample;

public class TransVodStatistic {
    public static void plant(MediaSample sample, int stage) {
    }
}
