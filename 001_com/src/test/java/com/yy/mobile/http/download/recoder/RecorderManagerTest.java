/*
 * Tests how RecorderManager finds recorders by suffix, and the record, read and clear cycle of the
 * "_download_md5" recorder. A recorder stores its value in a file named by the target path plus
 * its suffix. Different recorders therefore keep separate records for the same path.
 */
package com.yy.mobile.http.download.recoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.http.download.recoder.factory.Recorder;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecorderManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordersBySuffixKeepTheirRecordNextToTheFile() {
        assertNotNull(RecorderManager.getInstance().getRecorder("_download"));
        // An unknown suffix gives null rather than a default recorder.
        assertNull(RecorderManager.getInstance().getRecorder("_x"));

        String path = new File(tmp.getRoot(), "a.zip").getPath();
        Recorder md5 = RecorderManager.getInstance().getRecorder("_download_md5");
        // Reading before anything has been recorded gives null, as it does again after clear.
        assertNull(md5.read(path));
        assertTrue(md5.record(path, "abc"));
        assertEquals("abc", md5.read(path));
        // The record lives in a file next to the target, named path plus suffix.
        assertTrue(new File(path + "_download_md5").isFile());
        // another recorder keeps its own record
        assertNull(RecorderManager.getInstance().getRecorder("_unzip").read(path));
        assertTrue(md5.clear(path));
        assertNull(md5.read(path));
    }
}
