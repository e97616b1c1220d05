/*
 * Builds a minimal plugin archive holding only an arm64 .so, installs it into a temporary folder,
 * and checks the installed layout and that a second install redoes nothing. A separate test checks
 * the downloader's SHA-1 comparison against a known digest and a wrong one.
 */
package com.yy.small.pluginmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.small.pluginmanager.download.PluginExternalDownloader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PluginInstallerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void installsApkSoAndFlagsOnce() throws Exception {
        File zip = tmp.newFile("plugin.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A plain zip is enough for the installer here; the lib/<abi>/ entry is what leads to
            // the lib directory asserted below.
            out.putNextEntry(new ZipEntry("lib/arm64-v8a/libx.so"));
            out.write("so".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        File dest = new File(tmp.getRoot(), "installed");
        PluginInfo info = new PluginInfo();
        info.packageName = "com.a.b";
        info.id = "1";

        assertTrue(PluginInstaller.installPlugin(zip, dest.getPath(), info, false, false));
        // The copied archive is named "lib" plus the package name with dots replaced by
        // underscores plus ".apk", so "com.a.b" gives "libcom_a_b.apk".
        assertTrue(new File(dest, "libcom_a_b.apk").exists());
        assertTrue(new File(dest, "AndroidManifest.xml").exists());
        assertTrue(new File(dest, "INSTALLED").exists());
        assertTrue(new File(dest, "lib").isDirectory());

        // already installed: nothing redone
        assertTrue(new File(dest, "libcom_a_b.apk").delete());
        assertTrue(PluginInstaller.installPlugin(zip, dest.getPath(), info, false, false));
        assertFalse(new File(dest, "libcom_a_b.apk").exists());
    }

    @Test
    public void sha1CheckOfDownloadedFile() throws Exception {
        File f = tmp.newFile("a.bin");
        Files.write(f.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        // The expected digest is the SHA-1 of the three bytes "abc", and a short wrong value like
        // "00" must fail.
        assertTrue(PluginExternalDownloader.checkSha1(f.getPath(), "a9993e364706816aba3e25717850c26c9cd0d89d"));
        assertFalse(PluginExternalDownloader.checkSha1(f.getPath(), "00"));
    }
}
