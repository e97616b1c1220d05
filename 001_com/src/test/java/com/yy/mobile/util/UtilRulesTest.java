/*
 * Exercises static helpers from the util package against temporary files. The tests cover SHA-1,
 * SHA-256 and MD5 digests of strings and files, path and extension parsing, string take and drop,
 * operator detection without a SIM, the debug-only exception rule, ranged writes, a failed copy
 * and text reading. TemporaryFolder gives each test its own directory. tearDown resets
 * BasicConfig's debuggable flag because that flag is process-wide state shared with later tests.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.exception.DebugException;
import com.yy.mobile.util.exception.ExceptionUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /**
     * A fresh directory per test, removed afterwards, holding every file the tests create.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // throwOrWriteLogThrowsOnlyInDebuggableBuilds turns the flag on, and resetting it keeps
        // that from reaching other tests.
        BasicConfig.getInstance().setDebuggable(false);
    }

    @Test
    public void shaDigestsOfKnownInput() throws Exception {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SHAUtils.sha1("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", SHAUtils.sha256("abc"));
        File file = tmp.newFile("abc.txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        // The file digest comes back in a different case, so it is lowered before being compared
        // with the string digest of the same bytes.
        assertEquals(SHAUtils.sha1("abc"), SHAUtils.getFileSha1Hex(file.getPath()).toLowerCase());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.getMD5String("abc"));
        // The string and file MD5 of the same three bytes agree, both as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.getFileMd5(file));
    }

    @Test
    public void fileHelpers() throws Exception {
        // This helper keeps the dot and takes only the last suffix, unlike BasicFileUtils.getExt
        // below, which drops the dot.
        assertEquals(".gz", YYFileUtils.getExtension("a/b.tar.gz"));
        // An empty stream yields null, not an empty array.
        assertNull(YYFileUtils.readStreamBytes(new ByteArrayInputStream(new byte[0])));
        File src = tmp.newFile("src.bin");
        Files.write(src.toPath(), new byte[] {1, 2, 3});
        File dst = new File(tmp.getRoot(), "dst.bin");
        // dst does not exist beforehand, and copyFile creates it.
        YYFileUtils.copyFile(src, dst);
        assertEquals(3, Files.readAllBytes(dst.toPath()).length);

        assertEquals("gz", BasicFileUtils.getExt("a/b.tar.gz"));
        assertEquals("a/b", BasicFileUtils.getFileDir("a/b/c.txt"));
        assertEquals("c.txt", BasicFileUtils.getFileName("a/b/c.txt"));
        assertEquals("ab", FP.take(2, "abc"));
        assertEquals("c", FP.drop(2, "abc"));
        // Dropping more characters than exist gives the empty string rather than an exception.
        assertEquals("", FP.drop(5, "abc"));
    }

    @Test
    public void operatorFromSimPrefix() {
        // With no SIM in the test environment, the operator falls back to OTHER and the type to
        // TYPE_OTHER.
        assertEquals(TelephonyUtils2.ChinaOperator.OTHER,
                TelephonyUtils2.getOperatorName(org.robolectric.RuntimeEnvironment.getApplication()));
        assertEquals(TelephonyUtils2.ChinaOperator.TYPE_OTHER,
                TelephonyUtils2.getOperatorType(org.robolectric.RuntimeEnvironment.getApplication()));
    }

    @Test
    public void throwOrWriteLogThrowsOnlyInDebuggableBuilds() {
        BasicConfig.getInstance().setDebuggable(false);
        // Not debuggable, so the call only logs and returns.
        ExceptionUtil.throwOrWriteLog("x %s", 1);

        BasicConfig.getInstance().setDebuggable(true);
        try {
            ExceptionUtil.throwOrWriteLog("x %s", 1);
            fail("debuggable build must throw");
        } catch (DebugException e) {
            // The message is the format applied to its arguments: "x %s" with 1 gives "x 1".
            assertEquals("x 1", e.getMessage());
        }
    }

    @Test
    public void writeBytesRangeWritesFromStartToEnd() throws Exception {
        File out = new File(tmp.getRoot(), "range.bin");
        YYFileUtils writer = YYFileUtils.openOutput(out.getPath());
        // The range includes start and excludes end, so 1 to 3 writes the bytes at indexes 1 and
        // 2.
        writer.writeBytesRange(new byte[] {0, 1, 2, 3, 4}, 1, 3);
        // The writer is closed before the file is read back.
        writer.close2();
        org.junit.Assert.assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void copyFileFromMissingSourceKeepsDestination() throws Exception {
        File dst = tmp.newFile("kept.bin");
        Files.write(dst.toPath(), new byte[] {4, 5});
        try {
            YYFileUtils.copyFile(new File(tmp.getRoot(), "missing.bin"), dst);
            fail("missing source must throw");
        } catch (java.io.FileNotFoundException expected) {
        }
        // The failed copy leaves the existing destination bytes untouched.
        org.junit.Assert.assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(dst.toPath()));
    }

    @Test
    public void readTextFileReadsFileInSubdirectoryOfFilesDir() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "sub");
        dir.mkdirs();
        File file = new File(dir, "a.txt");
        Files.write(file.toPath(), "sub".getBytes(StandardCharsets.UTF_8));
        // Each line read gets a trailing newline, so "sub" comes back as "sub" followed by a
        // newline.
        assertEquals("sub\n", YYFileUtils.readTextFile(context, file.getPath()));
    }
}
