/*
 * Drives the LogCompressor singleton with a stub FileCollector and a recording listener to check
 * three outcomes of compress. Collected files are zipped and the finish callback gets the absolute
 * zip path. A collector that refuses stops the run with the code it reported itself. An empty
 * collection is reported as ERROR_NO_FILES. Each test sets its own collector first, because the
 * singleton keeps whichever was set last.
 */
package com.yy.mobile.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogCompressorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Listener that keeps every error code in order and the finished path. finished staying null
     * means the finish callback never ran.
     */
    static class Recorder implements LogCompressListener {
        final List<Integer> errors = new ArrayList<>();
        String finished;

        @Override
        public void onCompressError(int errorCode) {
            errors.add(errorCode);
        }

        @Override
        public void onCompressFinish(String zipPath) {
            finished = zipPath;
        }
    }

    /**
     * Stub collector: log files come from the given list, and the other-files step adds nothing.
     * The extra-files step either succeeds, or reports -8 to the listener and returns false.
     */
    private static LogCompressor.FileCollector collector(final List<File> logs, final boolean extraOk) {
        return new LogCompressor.FileCollector() {
            @Override
            public boolean collectLogFiles(List<File> files, LogCompressListener listener) {
                files.addAll(logs);
                return true;
            }

            @Override
            public boolean collectExtraFiles(List<File> files, LogCompressListener listener) {
                if (!extraOk) {
                    // The collector reports its own code before returning false, and the test
                    // checks that this is the only error the listener sees.
                    listener.onCompressError(-8);
                }
                return extraOk;
            }

            @Override
            public boolean collectOtherFiles(List<File> files, LogCompressListener listener) {
                return true;
            }
        };
    }

    @Test
    public void collectedFilesEndUpInTheZip() throws Exception {
        File a = tmp.newFile("a.txt");
        Files.write(a.toPath(), "A".getBytes("UTF-8"));
        File b = tmp.newFile("b.txt");
        List<File> logs = new ArrayList<>();
        logs.add(a);
        logs.add(b);
        LogCompressor.getInstance().setFileCollector(collector(logs, true));
        File zip = new File(tmp.getRoot(), "out.zip");
        Recorder recorder = new Recorder();

        // Both callbacks are checked right after this returns, so compress is expected to finish
        // within the call.
        LogCompressor.getInstance().compress(zip, recorder);

        assertEquals(zip.getAbsolutePath(), recorder.finished);
        List<String> names = new ArrayList<>();
        try (ZipFile zf = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                names.add(entries.nextElement().getName());
            }
        }
        // Each file becomes one entry named by its file name without the temporary directory, and
        // the empty b.txt is still packed.
        assertEquals(2, names.size());
        assertTrue(names.contains("a.txt"));
    }

    @Test
    public void aCollectorThatGivesUpStopsTheRunWithItsOwnCode() throws Exception {
        List<File> logs = new ArrayList<>();
        logs.add(tmp.newFile("a.txt"));
        LogCompressor.getInstance().setFileCollector(collector(logs, false));
        File zip = new File(tmp.getRoot(), "out.zip");
        Recorder recorder = new Recorder();

        LogCompressor.getInstance().compress(zip, recorder);

        assertEquals(1, recorder.errors.size());
        assertEquals(-8, (int) recorder.errors.get(0));
        // A refused collection leaves no zip file and no finish callback.
        assertFalse(zip.exists());
        assertEquals(null, recorder.finished);
    }

    @Test
    public void nothingToPackIsAnError() {
        LogCompressor.getInstance().setFileCollector(collector(new ArrayList<File>(), true));
        Recorder recorder = new Recorder();
        LogCompressor.getInstance().compress(new File(tmp.getRoot(), "out.zip"), recorder);
        // With nothing collected, the first error reported is ERROR_NO_FILES.
        assertEquals(LogCompressor.ERROR_NO_FILES, (int) recorder.errors.get(0));
    }
}
