/*
 * Tests clearWebviewDataLocks against the webview_data.lock file under app_webview in the app data
 * directory. A lock that nobody holds keeps its three bytes, and a lock held through a FileLock is
 * replaced by an empty file. The helper writes three bytes so that the two outcomes can be told
 * apart by file size.
 */
package com.yy.mobile.host.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WebviewDataOptUtilsTest {

    private static File lockFile(Context context) throws Exception {
        File dir = new File(context.getDataDir(), "app_webview");
        // Creates app_webview if it is missing, so the lock file can be written on a fresh data
        // directory.
        dir.mkdirs();
        File lock = new File(dir, "webview_data.lock");
        try (FileOutputStream out = new FileOutputStream(lock)) {
            out.write(new byte[]{1, 2, 3});
        }
        return lock;
    }

    @Test
    public void freeLockIsLeftInPlace() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File lock = lockFile(context);
        WebviewDataOptUtils.clearWebviewDataLocks(context);
        assertTrue(lock.exists());
        // Three bytes remain, so the file was neither truncated nor recreated.
        assertEquals(3, Files.size(lock.toPath()));
    }

    @Test
    public void heldLockIsReplacedByAnEmptyFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File lock = lockFile(context);
        // The exclusive lock is held for the whole call. Try-with-resources releases the lock and
        // closes the file before the size is read.
        try (RandomAccessFile holder = new RandomAccessFile(lock, "rw"); FileLock ignored = holder.getChannel().lock()) {
            WebviewDataOptUtils.clearWebviewDataLocks(context);
        }
        assertTrue(lock.exists());
        // A size of zero shows the held lock file was swapped for a new empty one and not deleted.
        assertEquals(0, Files.size(lock.toPath()));
    }
}
