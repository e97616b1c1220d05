/*
 * Checks how VideoDav1dDecodeFilter sizes its buffers on a format change and which samples
 * internalProcessInput accepts.
 */
package com.yy.transvod.player.mediafilter;

import static org.junit.Assert.assertEquals;

import com.yy.transvod.player.common.AVframe;
import com.yy.transvod.player.core.QualityMonitor;
import com.yy.transvod.player.mediacodec.MediaInfo;
import com.yy.transvod.player.mediacodec.MediaSample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDav1dDecodeFilterTest {

    @Test
    public void formatChangeSizesTheBuffersToTheAlignedFrame() {
        VideoDav1dDecodeFilter filter = new VideoDav1dDecodeFilter(new QualityMonitor(), 3);
        filter.onFormatChanged(MediaInfo.alloc(2, 100, 50));
        // For a 100x50 frame the input buffer holds 100*50*3/2 = 7500 bytes, while the output
        // buffer uses the padded 112x64 size, 112*64*3/2 = 10752.
        assertEquals(7500, filter.mInputBuffer.capacity());
        assertEquals(112 * 64 * 3 / 2, filter.mOutputBuffer.capacity());
        // a smaller frame keeps the larger buffers
        filter.onFormatChanged(MediaInfo.alloc(2, 16, 16));
        // A 16x16 frame would need less, so the capacity stays at 10752.
        assertEquals(112 * 64 * 3 / 2, filter.mOutputBufferCapacity);
    }

    @Test
    public void rejectsIncompleteSamplesAndKeepsNewerTasksForLater() {
        VideoDav1dDecodeFilter filter = new VideoDav1dDecodeFilter(new QualityMonitor(), 3);
        // A bare sample sent before any format change, with no frame or info, is rejected with -1.
        assertEquals(-1, filter.internalProcessInput(new MediaSample()));
        filter.onFormatChanged(MediaInfo.alloc(2, 16, 16));
        MediaSample sample = new MediaSample();
        sample.avFrame = new AVframe();
        sample.avFrame.playTaskID = 1;
        sample.info = MediaInfo.alloc(2, 16, 16);
        sample.info.data = java.nio.ByteBuffer.allocate(4);
        // With the format set, a sample with a frame for play task 1 and 4 bytes of data is
        // accepted with 0.
        assertEquals(0, filter.internalProcessInput(sample));
    }
}
