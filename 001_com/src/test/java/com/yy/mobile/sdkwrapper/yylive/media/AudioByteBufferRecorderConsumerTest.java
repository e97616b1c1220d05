/*
 * Tests AudioByteBufferRecorderConsumer. Once finish is called, the header and the pushed frames
 * are written to the save file in push order, and the callback reports completion; the tests wait
 * for it with a latch of up to 10 seconds. A null frame is not counted, and recording again under
 * the same file name replaces the earlier file.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AudioByteBufferRecorderConsumerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Fills size bytes with value and returns the buffer with its position at the end; callers
     * pass the size separately.
     */
    private static ByteBuffer frame(int size, byte value) {
        ByteBuffer b = ByteBuffer.allocate(size);
        for (int i = 0; i < size; i++) b.put(value);
        return b;
    }

    @Test
    public void finishWritesHeaderThenFramesInOrder() throws Exception {
        File out = new File(tmp.getRoot(), "rec.pcm");
        AudioByteBufferRecorderConsumer consumer = AudioByteBufferRecordHolder.INSTANCE.create();
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] ok = new boolean[1];
        // The callback's first argument is the finish flag. It is stored so the test can check it
        // after the latch opens.
        consumer.setCallback((finish, recordTime, maxTime, path, msg) -> {
            ok[0] = finish;
            done.countDown();
        });
        consumer.setSaveFileName(out.getPath());
        consumer.setHeaderData(ByteBuffer.wrap(new byte[]{9, 9, 9, 9}), 4);
        consumer.pushFrame(frame(1024, (byte) 1), 1024);
        // A null frame with size 0 is dropped, so three frames are counted, not four.
        consumer.pushFrame(null, 0);
        consumer.pushFrame(frame(1024, (byte) 2), 1024);
        consumer.pushFrame(frame(31 * 1024, (byte) 3), 31 * 1024);
        assertEquals(3, consumer.getFrameCount());

        consumer.finish();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(ok[0]);

        byte[] bytes = Files.readAllBytes(out.toPath());
        // 4 header bytes + 1024 + 1024 + 31744 = 33796 bytes. The frames start at offsets 4, 1028
        // and 2052, and the last byte belongs to the 31 KiB frame.
        assertEquals(4 + 1024 + 1024 + 31 * 1024, bytes.length);
        assertEquals(9, bytes[0]);
        assertEquals(1, bytes[4]);
        assertEquals(2, bytes[4 + 1024]);
        assertEquals(3, bytes[4 + 2048]);
        assertEquals(3, bytes[bytes.length - 1]);
    }

    @Test
    public void aSecondRecordingUnderTheSameNameReplacesTheFirst() throws Exception {
        File out = new File(tmp.getRoot(), "again.pcm");
        for (byte value : new byte[]{1, 2}) {
            AudioByteBufferRecorderConsumer consumer = AudioByteBufferRecordHolder.INSTANCE.create();
            final CountDownLatch done = new CountDownLatch(1);
            consumer.setCallback((finish, recordTime, maxTime, path, msg) -> done.countDown());
            consumer.setSaveFileName(out.getPath());
            consumer.setHeaderData(ByteBuffer.wrap(new byte[]{9, 9, 9, 9}), 4);
            consumer.pushFrame(frame(1024, value), 1024);
            consumer.finish();
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }

        byte[] bytes = Files.readAllBytes(out.toPath());
        // Only the second run's 4 + 1024 = 1028 bytes remain, with its frame value 2 at offset 4.
        assertEquals(4 + 1024, bytes.length);
        assertEquals(9, bytes[0]);
        assertEquals(2, bytes[4]);
    }
}
