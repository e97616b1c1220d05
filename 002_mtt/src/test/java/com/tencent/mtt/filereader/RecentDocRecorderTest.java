/*
 * Tests RecentDocRecorder, which stores the list in PrefsStore under ReadRecord_PATHS and
 * ReadRecord_TIMES and does its writes on its own looper. The add helper idles that looper, so
 * each write has finished before the list is read. setUp blanks both keys so every test starts
 * with an empty list. Real files in a temporary folder are used because getRecentDocs leaves out
 * paths whose files no longer exist.
 */
package com.tencent.mtt.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.mtt.miniqb.basemodule.guid.AppContext;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recent documents list (newest first, moved to the front on reopening, at most 10). */
@RunWith(RobolectricTestRunner.class)
public class RecentDocRecorderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private RecentDocRecorder recorder;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        recorder = RecentDocRecorder.getInstance();
        // The recorder is a singleton, so its stored list is cleared here instead of making a new
        // recorder.
        PrefsStore.getInstance().putString("ReadRecord_PATHS", "");
        PrefsStore.getInstance().putString("ReadRecord_TIMES", "");
    }

    /**
     * Every add goes through this helper except in the pause test, which needs the write held
     * back.
     */
    private void add(String path) {
        recorder.addRecentDoc(path);
        shadowOf(recorder.looper).idle();
    }

    @Test
    public void newestFirstAndReopenMovesToFront() throws Exception {
        File a = tmp.newFile("a.pdf");
        File b = tmp.newFile("b.txt");
        add(a.getPath());
        add(b.getPath());
        ArrayList<FSFileInfo> docs = recorder.getRecentDocs();
        assertEquals(2, docs.size());
        assertEquals("b.txt", docs.get(0).fileName);
        assertEquals("a.pdf", docs.get(1).fileName);

        // A file: form of the same document resolves to the same path, so it is not listed twice.
        add("file://" + a.getPath());
        docs = recorder.getRecentDocs();
        assertEquals(2, docs.size());
        assertEquals("a.pdf", docs.get(0).fileName);
        assertEquals(a.getPath(), docs.get(0).filePath);
        // filePath is the resolved path, while recordPath keeps the form the document was added
        // with.
        assertEquals("file://" + a.getPath(), docs.get(0).recordPath);
    }

    @Test
    public void keepsTenAndDropsMissingFiles() throws Exception {
        // Eleven files, d0 to d10, are added; ten are kept, so d0, the oldest, drops out, d10
        // leads and d1 comes last.
        for (int i = 0; i < 11; i++) {
            add(tmp.newFile("d" + i + ".doc").getPath());
        }
        String paths = PrefsStore.getInstance().getString("ReadRecord_PATHS", "");
        // Stored entries are joined with a pipe, so splitting on it counts them.
        assertEquals(10, paths.split("\\|").length);
        ArrayList<FSFileInfo> docs = recorder.getRecentDocs();
        assertEquals("d10.doc", docs.get(0).fileName);
        assertEquals("d1.doc", docs.get(9).fileName);

        // Deleting a listed file shortens the next getRecentDocs result from 10 to 9 with no new
        // add.
        new File(tmp.getRoot(), "d10.doc").delete();
        assertEquals(9, recorder.getRecentDocs().size());
    }

    @Test
    public void pruningAMissingFileKeepsADocumentOpenedMeanwhile() throws Exception {
        File a = tmp.newFile("a.pdf");
        File gone = tmp.newFile("gone.pdf");
        add(gone.getPath());
        add(a.getPath());
        gone.delete();
        File b = tmp.newFile("b.pdf");

        // b is opened while the list (which finds gone.pdf missing) is shown.
        shadowOf(recorder.looper).pause();
        recorder.addRecentDoc(b.getPath());
        assertEquals(1, recorder.getRecentDocs().size());
        shadowOf(recorder.looper).unPause();
        // After the queued add runs, b is first and a second, so pruning gone.pdf did not wipe out
        // b's entry.
        shadowOf(recorder.looper).idle();

        ArrayList<FSFileInfo> docs = recorder.getRecentDocs();
        assertEquals(2, docs.size());
        assertEquals("b.pdf", docs.get(0).fileName);
        assertEquals("a.pdf", docs.get(1).fileName);
    }

    @Test
    public void resolvePathHandlesFileUrisAndEmpty() {
        assertEquals("/sdcard/a.pdf", FileReaderView.resolvePath("file:///sdcard/a.pdf"));
        assertEquals("/sdcard/a.pdf", FileReaderView.resolvePath("/sdcard/a.pdf"));
        assertNull(FileReaderView.resolvePath(""));
    }
}
