/*
 * Runs an upload through the uploader from BS2Factory against a local app server, then downloads
 * the same key again, and checks that the bytes match. The helper run attaches a listener that
 * stores the outcome in a one-element array, then polls the main looper until a result arrives, so
 * both legs share one completion path. The server started inside the test is stopped after each
 * test.
 */
package com.yy.yycloud.bs2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.yycloud.bs2.uploader.IUploader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A file uploaded in parts to the storage endpoint on the app server, then downloaded from it again. */
@RunWith(RobolectricTestRunner.class)
public class UploadToAppServerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stopServer() {
        appserver.AppServer.stop();
    }

    /**
     * Blocks the test thread until the uploader reports completion or an error. On success it
     * returns the URL or path; on failure it returns "error " plus the message. Null means neither
     * arrived within 200 polls of 20 ms, about four seconds.
     */
    private static String run(IUploader uploader, Runnable start) throws InterruptedException {
        // One-element array so the anonymous listener can write the result; it stays null until
        // onComplete or onError fires.
        final String[] done = new String[1];
        uploader.addEventListener(new IUploader.IUploaderEventListener() {
            @Override public void onProcess(IUploader u, float percent, long totalsize, long current) { }
            @Override public void onComplete(IUploader u, String url) { done[0] = url; }
            @Override public void onError(IUploader u, int code, String msg) { done[0] = "error " + msg; }
            @Override public void onStart(IUploader u) { }
        });
        start.run();
        for (int i = 0; i < 200 && done[0] == null; i++) {
            Thread.sleep(20);
            // Runs any tasks queued on Robolectric's paused main looper, where callbacks posted
            // there would otherwise wait and let the loop time out.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done[0];
    }

    @Test
    public void uploadedFileIsDownloadedFromTheServer() throws Exception {
        String endpoint = appserver.AppServer.start();
        byte[] content = "ten bytes!".getBytes(StandardCharsets.UTF_8);
        File file = tmp.newFile("a.txt");
        Files.write(file.toPath(), content);
        // The token delegate answers "sts-" plus the key, for example "sts-u/7/a.txt"; bucket and
        // extra are ignored.
        IUploader.IUploaderTokenDelegate token = (bucket, key, extra) -> "sts-" + key;

        IUploader upload = BS2Factory.getInstance().createUploader(RuntimeEnvironment.getApplication());
        upload.init("photos", "u/7/a.txt", file.getPath(), null, "ak", "sk", endpoint, token, "cdn.test");
        // With a 4-byte block size the 10-byte file goes up in three parts of 4, 4 and 2 bytes.
        upload.setUploadBlockSize(4);
        assertEquals("https://cdn.test/u/7/a.txt", run(upload, upload::start));

        File copy = new File(tmp.getRoot(), "down/a.txt");
        IUploader download = BS2Factory.getInstance().createUploader(RuntimeEnvironment.getApplication());
        // Same bucket and key, but the path now names the download target inside a "down" folder
        // that does not exist yet; this init takes no CDN host.
        download.init("photos", "u/7/a.txt", copy.getPath(), null, "ak", "sk", endpoint, token);
        // A finished download reports the local path through onComplete instead of a URL.
        assertEquals(copy.getPath(), run(download, download::download));
        assertArrayEquals(content, Files.readAllBytes(copy.toPath()));
    }
}
