/*
 * Checks how LogZipCompress packs and unpacks archives. compressFilesToZip puts plain files at the
 * archive root and a directory's files under the directory name, and it skips a second entry whose
 * name is already used. It returns code 0 with the absolute archive path. compressFilesWithUserId
 * refuses an empty list with -1012 and an empty path. unzipToDir drops entries whose path climbs
 * out of the target.
 */
package com.yy.mobile.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogZipCompressTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Sets the process-wide application context in BasicConfig before each test.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Writes UTF-8 text to dir/name, creating missing parent folders first.
     */
    private File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static List<String> entries(String zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile z = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> e = z.entries();
            while (e.hasMoreElements()) {
                names.add(e.nextElement().getName());
            }
        }
        // Sorted so the assertions do not depend on the order in which entries were written.
        Collections.sort(names);
        return names;
    }

    @Test
    public void filesAndOneDirectoryLevelArePacked() throws Exception {
        File root = tmp.newFolder("src");
        File a = write(root, "a.txt", "A");
        File dir = new File(root, "dir");
        write(dir, "b.txt", "B");
        String out = new File(tmp.getRoot(), "out.zip").getPath();

        Pair<Integer, String> r = LogZipCompress.getInstance().compressFilesToZip(Arrays.asList(a, dir), out);

        assertEquals(Integer.valueOf(0), r.first);
        assertEquals(new File(out).getAbsolutePath(), r.second);
        // a.txt sits at the root, and the directory's file is stored under dir/.
        assertEquals(Arrays.asList("a.txt", "dir/b.txt"), entries(out));
    }

    @Test
    public void aDuplicateNameIsSkippedAndTheArchiveKept() throws Exception {
        File a1 = write(tmp.newFolder("one"), "a.txt", "first");
        File a2 = write(tmp.newFolder("two"), "a.txt", "second");
        String out = new File(tmp.getRoot(), "dup.zip").getPath();

        Pair<Integer, String> r = LogZipCompress.getInstance().compressFilesToZip(Arrays.asList(a1, a2), out);

        assertEquals(Integer.valueOf(0), r.first);
        assertTrue(new File(r.second).exists());
        // Both sources are named a.txt, so only one entry survives, yet the call still reports
        // success.
        assertEquals(Collections.singletonList("a.txt"), entries(out));
    }

    @Test
    public void anEmptyListIsRefusedWithItsCode() {
        Pair<Integer, String> r = LogZipCompress.getInstance().compressFilesWithUserId(new ArrayList<File>(), "7");
        // -1012 with an empty path marks the refusal of an empty list.
        assertEquals(Integer.valueOf(-1012), r.first);
        assertEquals("", r.second);
    }

    @Test
    public void unzipSkipsEntriesThatLeaveTheTargetDirectory() throws Exception {
        File zip = new File(tmp.getRoot(), "evil.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry name has a parent step, so it would resolve outside the target folder.
            zos.putNextEntry(new ZipEntry("../evil.txt"));
            zos.write("x".getBytes(StandardCharsets.UTF_8));
            zos.closeEntry();
            zos.putNextEntry(new ZipEntry("ok/good.txt"));
            zos.write("g".getBytes(StandardCharsets.UTF_8));
            zos.closeEntry();
        }
        File target = tmp.newFolder("target");

        LogZipCompress.getInstance().unzipToDir(zip, target);

        // The escaping entry must not appear beside the target, while the normal entry is
        // extracted in place.
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        assertEquals("g", new String(Files.readAllBytes(new File(target, "ok/good.txt").toPath()), StandardCharsets.UTF_8));
    }
}
