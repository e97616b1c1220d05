/*
 * Runs the uploader from BS2Factory against a domain with no service behind it. init must accept
 * the arguments and query the token callback with bucket and key at once, start must accept the
 * job, and the upload must end in onError. A second test checks that calling start without init is
 * rejected as a parameter error.
 */
package com.yy.yycloud.bs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.yycloud.bs2.uploader.IUploader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BosUploadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void uploadWithoutServiceEndsInError() throws Exception {
        File file = tmp.newFile("a.bin");
        Files.write(file.toPath(), new byte[1024]);
        IUploader uploader = BS2Factory.getInstance().createUploader(RuntimeEnvironment.getApplication());
        final String[] tokenAsked = new String[1];
        // init calls the token callback synchronously, so tokenAsked already holds "bucket/key" at
        // the next assert.
        assertEquals(BS2Consts.RES.success, uploader.init("bucket", "key", file.getPath(), null, "ak", "sk", "bj.example",
                (bucket, key, extra) -> tokenAsked[0] = bucket + "/" + key));
        assertEquals("bucket/key", tokenAsked[0]);

        final Integer[] error = new Integer[1];
        uploader.addEventListener(new IUploader.IUploaderEventListener() {
            @Override public void onProcess(IUploader u, float percent, long totalsize, long current) { }
            @Override public void onComplete(IUploader u, String downloadUrl) { }
            @Override public void onError(IUploader u, int code, String msg) { error[0] = code; }
            @Override public void onStart(IUploader u) { }
        });
        assertEquals(BS2Consts.RES.success, uploader.start());
        // Polls up to 100 times at 20 ms, idling the main looper each round so listener calls
        // posted there run.
        for (int i = 0; i < 100 && error[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the arrival of some error code is checked, not its value.
        assertNotNull(error[0]);
    }

    @Test
    public void startWithoutInitIsRejected() {
        IUploader uploader = BS2Factory.getInstance().createUploader(RuntimeEnvironment.getApplication());
        assertEquals(BS2Consts.RES.e_param_error, uploader.start());
    }
}
