/*
 * Tests Utils.writeResponseToFile, which copies a response body to a path and reports progress
 * through a callback taking current bytes, total and a done flag. A body of known length is
 * written in full and flagged done only at the end. A body whose length is -1 produces no file.
 */
package com.yy.common.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesBodyAndReportsDoneLast() throws Exception {
        byte[] data = new byte[10_000];
        for (int i = 0; i < data.length; i++) {
            // Byte i holds i cast to byte, so values wrap every 256 and any misplaced chunk
            // changes the compared contents.
            data[i] = (byte) i;
        }
        File target = new File(tmp.getRoot(), "clip.bin");
        final List<Boolean> dones = new ArrayList<>();
        // Holds the last current and total values the callback received, in that order.
        final long[] last = new long[2];
        String result = Utils.writeResponseToFile(target.getPath(),
                ResponseBody.create(MediaType.parse("application/octet-stream"), data),
                (current, total, done) -> {
                    dones.add(done);
                    last[0] = current;
                    last[1] = total;
                });
        // The return value is only the file name "clip.bin", not the full path passed in.
        assertEquals("clip.bin", result);
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
        assertTrue(dones.get(dones.size() - 1));
        // The first callback is not done and the last one is, and by the end both current and
        // total reach 10,000.
        assertFalse(dones.get(0));
        assertEquals(10_000L, last[0]);
        assertEquals(10_000L, last[1]);
    }

    @Test
    public void unknownLengthWritesNothing() throws Exception {
        File target = new File(tmp.getRoot(), "none.bin");
        Buffer source = new Buffer().writeUtf8("abc");
        // Content length -1 with a null callback: the path comes back unchanged and no file is
        // created.
        String result = Utils.writeResponseToFile(target.getPath(),
                ResponseBody.create(MediaType.parse("text/plain"), -1, source), null);
        assertEquals(target.getPath(), result);
        assertFalse(target.exists());
    }
}
