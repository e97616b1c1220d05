/*
 * Tests the download file helpers. FileU.getDirMd5 joins each file's MD5 with a trailing "-", and
 * CheckFileU compares a file or a directory against an expected MD5 string. DownLoadParams starts
 * at state 0 with a DownloadPlugin folder under the configured root. The root directory has to be
 * set before FileU is first touched.
 */
package com.yy.mobile.http.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.download.utils.CheckFileU;
import com.yy.mobile.http.download.utils.FileU;
import com.yy.mobile.util.MD5Utils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadFilesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void md5ChecksAndDefaultDownloadDirectory() throws Exception {
        // FileU reads the root directory once, when it is first used
        BasicConfig.getInstance().setRootDir(tmp.getRoot().getAbsolutePath());

        File dir = tmp.newFolder("bundle");
        File b = new File(dir, "b.txt");
        File a = new File(dir, "a.txt");
        Files.write(b.toPath(), "B".getBytes("UTF-8"));
        Files.write(a.toPath(), "A".getBytes("UTF-8"));
        // Each MD5 is computed by the same utility the helpers use, so the expected strings match
        // their format exactly.
        String md5a = MD5Utils.getFileMd5(a);
        String md5b = MD5Utils.getFileMd5(b);

        // The array is given as b, a, yet the result lists a.txt's hash first, so the files are
        // put in order before hashing rather than taken in array order.
        assertEquals(md5a + "-" + md5b + "-", FileU.getDirMd5(new File[] {b, a}));
        assertTrue(CheckFileU.verifyFileMd5(a.getPath(), md5a));
        assertFalse(CheckFileU.verifyFileMd5(a.getPath(), md5b));
        // A null path gives false instead of throwing.
        assertFalse(CheckFileU.verifyFileMd5(null, md5a));
        // The directory check expects the same joined, dash-terminated string that getDirMd5
        // builds.
        assertTrue(CheckFileU.verifyDirMd5(dir.getPath(), md5a + "-" + md5b + "-"));

        DownLoadParams params = new DownLoadParams();
        assertEquals(0, params.getState());
        // The default download path ends in a DownloadPlugin folder.
        assertTrue(params.downloadFilePath, params.downloadFilePath.endsWith(File.separator + "DownloadPlugin"));
        // Only the last segment of "http/x.zip" is kept and placed inside the given directory.
        assertEquals(dir.getPath() + File.separator + "x.zip", FileU.getFilePath("http/x.zip", dir.getPath()));
    }
}
