/*
 * Checks that AudioMicCaptureDataInfo and OriginCaptureVideoFrame compare by the contents of their
 * byte arrays, not by array identity.
 */
package tv.athena.live.streamanagerchor.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CaptureDataEqualityTest {

    @Test
    public void capturedDataIsComparedByContent() {
        AudioMicCaptureDataInfo mic = new AudioMicCaptureDataInfo();
        mic.setData(new byte[]{1});
        AudioMicCaptureDataInfo same = new AudioMicCaptureDataInfo();
        same.setData(new byte[]{1});
        assertEquals(mic, same);
        // Equal objects with distinct but equal arrays must also hash the same.
        assertEquals(mic.hashCode(), same.hashCode());
        same.setData(new byte[]{2});
        assertNotEquals(mic, same);

        OriginCaptureVideoFrame frame = new OriginCaptureVideoFrame(2, 1, new byte[]{5, 6}, 1);
        // The frames differ only in their last argument (1 versus 7) and are still equal, so that
        // argument is left out of equality.
        assertEquals(frame, new OriginCaptureVideoFrame(2, 1, new byte[]{5, 6}, 7));
        // Swapping the first two arguments breaks equality, so those are compared in order.
        assertNotEquals(frame, new OriginCaptureVideoFrame(1, 2, new byte[]{5, 6}, 1));
    }
}
