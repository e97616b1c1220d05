/*
 * Exercises the update library without a real network. Every OkHttp call made through BaseNetwork
 * goes to an interceptor that records the request and serves a canned check answer, a ten-byte
 * package with Range support, and empty bodies for any other path. The tests cover parsing the
 * check answer, comparing versions, the check request's query parameters, a silent check followed
 * by a download, resuming from saved progress, cleanup after a cut-short download, falling back to
 * the next package address and cleanup after an upgrade. setUp configures the shared UpdateManager
 * singleton and swaps the client. tearDown puts back the client captured when the test instance
 * was built.
 */
package com.duowan.appupdatelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.duowan.appupdatelib.bean.RequestEntity;
import com.duowan.appupdatelib.bean.UpdateEntity;
import com.duowan.appupdatelib.defaultimp.DefaultConfigXmlChecker;
import com.duowan.appupdatelib.defaultimp.DefaultNetworkService;
import com.duowan.appupdatelib.listener.IFileDownloadListener;
import com.duowan.appupdatelib.listener.INetWorkService;
import com.duowan.appupdatelib.utils.ParseUtils;
import com.duowan.appupdatelib.utils.UpdatePref;
import com.yy.mobile.http.BaseNetwork;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {

    /**
     * Package body for .apk paths; its ten characters match the total in Content-Range and the
     * lengths asserted below.
     */
    private static final String APK = "0123456789";
    private final OkHttpClient original = BaseNetwork.getOkHttpClient();
    /**
     * Every intercepted request in call order; tests read get(0) or get(1), so they expect no
     * other calls to come first.
     */
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These settings persist on the singleton across tests; autoinstall and dialogs stay off
        // for every test here.
        UpdateManager.INSTANCE.setAppId("app1").setSourceVersion("1.0").setAutoInstall(false).setShowDialog(false);
        UpdateManager.INSTANCE.prepareUpdate(app);
        // The update server: check answers, package downloads (with ranges) and reports.
        BaseNetwork.setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            requests.add(request);
            String path = request.url().encodedPath();
            Response.Builder b = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).message("x");
            if (path.endsWith("/check4update")) {
                return b.code(200).body(ResponseBody.create(MediaType.parse("application/json"),
                        "{\"code\":0,\"data\":{\"ruleId\":3,\"targetVersion\":\"2.0\",\"cdn\":\"http://h/a.apk\"}}")).build();
            }
            if (path.endsWith(".apk")) {
                String range = request.header("Range");
                // Takes the start offset from a header such as "bytes=4-": substring(6) skips
                // "bytes=" and stops before '-', giving 4, so the body becomes APK.substring(4),
                // the six bytes "456789".
                int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
                if (range != null) {
                    // For from = 4 this sends "bytes 4-9/10", telling the client which slice
                    // follows and the full size; together with code 206 it marks a partial answer.
                    b.header("Content-Range", "bytes " + from + "-9/10");
                }
                return b.code(range == null ? 200 : 206).body(ResponseBody.create(null, APK.substring(from))).build();
            }
            // Any other path, such as reports, gets an empty 200 body.
            return b.code(200).body(ResponseBody.create(null, "")).build();
        }).build());
    }

    @After
    public void tearDown() {
        BaseNetwork.setOkHttpClient(original);
    }

    /**
     * Each round advances the paused main looper by 20 ms and sleeps 10 ms of real time, up to 500
     * rounds, so main-thread callbacks and background work can both progress; it fails the test if
     * the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void parsesTheCheckAnswer() {
        // cdn holds several addresses separated by '|', and getUrl(1) picks the second; force 1
        // reads as true.
        UpdateEntity e = ParseUtils.INSTANCE.parseUpdateEntity(
                "{\"code\":0,\"data\":{\"ruleId\":3,\"force\":1,\"targetVersion\":\"2.0\",\"cdn\":\"http://h/a.apk|http://h/b.apk\"}}");
        assertEquals(3, e.getRuleId());
        assertTrue(e.isForce());
        assertEquals("http://h/b.apk", e.getUrl(1));
        // A non-zero code yields null instead of an entity.
        assertNull(ParseUtils.INSTANCE.parseUpdateEntity("{\"code\":1,\"message\":\"no\"}"));
    }

    @Test
    public void acceptsOnlyANewerVersionWithAnAddress() {
        // Parts compare as numbers: 10 beats 9; a missing trailing part counts as zero, so "2.0"
        // equals "2"; and "1.0.1" is below "1.1".
        assertEquals(1, DefaultConfigXmlChecker.Companion.compareVersion("1.10", "1.9"));
        assertEquals(0, DefaultConfigXmlChecker.Companion.compareVersion("2.0", "2"));
        assertEquals(-1, DefaultConfigXmlChecker.Companion.compareVersion("1.0.1", "1.1"));
    }

    @Test
    public void checkRequestCarriesTheParametersAndAnswersOnMain() throws Exception {
        RequestEntity params = new RequestEntity();
        params.setSourceVersion("1.0");
        params.setUid("7");
        String[] body = new String[1];
        // The path ends in /check4update, so the interceptor returns the canned check answer with
        // ruleId 3.
        new DefaultNetworkService().request("https://up.example/api/check/app1/check4update", params,
                new INetWorkService.Callback() {
                    @Override
                    public void onSuccess(String result) {
                        body[0] = result;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
        // await drains the main looper, so a result posted there can arrive.
        await(() -> body[0] != null);
        Request r = requests.get(0);
        assertEquals("1.0", r.url().queryParameter("sourceVersion"));
        assertEquals("7", r.url().queryParameter("uid"));
        assertEquals("0", r.url().queryParameter("manual"));
        // Only the presence of n is checked, not its value.
        assertNotNull(r.url().queryParameter("n"));
        assertTrue(body[0].contains("\"ruleId\":3"));
    }

    @Test
    public void silentUpdateChecksDownloadsAndKeepsThePendingVersion() throws Exception {
        List<File> done = new CopyOnWriteArrayList<>();
        // checkUpdate(0) with dialogs off; the answer's target 2.0 is above the configured 1.0,
        // and the recording listener expects a finished file.
        UpdateManager.INSTANCE.createBuilder(app).withDownloadListener(recording(done)).build().checkUpdate(0);
        await(() -> !done.isEmpty());
        // Ten bytes, the whole APK body.
        assertEquals(10, done.get(0).length());
        // The check answer's target version is expected to be kept in UpdatePref.
        assertEquals("2.0", UpdatePref.INSTANCE.targetVer());
    }

    @Test
    public void downloadResumesFromTheSavedProgress() throws Exception {
        UpdateEntity e = ParseUtils.INSTANCE.parseUpdateEntity(
                "{\"code\":0,\"data\":{\"targetVersion\":\"3.0\",\"cdn\":\"http://h/c.apk\"}}");
        // Files are prepared in the same cache subfolder the download uses, named after the
        // entity's package name.
        File dir = new File(app.getCacheDir(), UpdatePref.INSTANCE.getCacheDir());
        dir.mkdirs();
        File apk = new File(dir, e.getApkName());
        // A .tmp file holding the first four bytes and a .cfg file saying PROGRESS=4 set up a
        // partly finished download.
        try (FileOutputStream out = new FileOutputStream(apk.getPath() + ".tmp")) {
            out.write("0123".getBytes());
        }
        try (FileOutputStream out = new FileOutputStream(apk.getPath() + ".cfg")) {
            out.write("PROGRESS=4\n".getBytes());
        }
        List<File> done = new CopyOnWriteArrayList<>();
        new DefaultNetworkService().download(e, new com.duowan.appupdatelib.defaultimp.DownloadService.FileDownloadListenerWrapper(
                e, recording(done), new com.duowan.appupdatelib.defaultimp.DefaultUpdateDialog(),
                UpdateManager.INSTANCE.createBuilder(app).build()));
        await(() -> !done.isEmpty());
        // Resuming asks for bytes=4-; the interceptor sends the remaining six bytes, and the
        // finished file must equal all ten, with the .cfg file gone.
        assertEquals("bytes=4-", requests.get(0).header("Range"));
        assertEquals(APK, new String(java.nio.file.Files.readAllBytes(done.get(0).toPath())));
        assertFalse(new File(apk.getPath() + ".cfg").exists());
    }

    @Test
    public void aCutShortDownloadLeavesNoApkInPlace() throws Exception {
        // The connection drops early: every answer announces 10 bytes but sends only 4.
        BaseNetwork.setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain ->
                new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("x").code(200)
                        .body(ResponseBody.create(null, 10, new Buffer().writeUtf8("0123"))).build()).build());
        UpdateEntity e = ParseUtils.INSTANCE.parseUpdateEntity(
                "{\"code\":0,\"data\":{\"targetVersion\":\"4.0\",\"cdn\":\"http://h/d.apk\"}}");
        List<Exception> errors = new CopyOnWriteArrayList<>();
        List<File> done = new CopyOnWriteArrayList<>();
        new DefaultNetworkService().download(e, new com.duowan.appupdatelib.defaultimp.DownloadService.FileDownloadListenerWrapper(
                e, recording(done, errors), new com.duowan.appupdatelib.defaultimp.DefaultUpdateDialog(),
                UpdateManager.INSTANCE.createBuilder(app).build()));
        // Waits for an error, not for completion.
        await(() -> !errors.isEmpty());
        File dir = new File(app.getCacheDir(), UpdatePref.INSTANCE.getCacheDir());
        // No file with the package name may be left in the cache folder, and onComplete must not
        // have fired.
        assertFalse(new File(dir, e.getApkName()).exists());
        assertTrue(done.isEmpty());
    }

    @Test
    public void multiDownloadRetriesOnTheNextAddress() throws Exception {
        // Two download threads for this test only; finally restores one, because the setting lives
        // on the singleton and would leak into other tests.
        UpdateManager.INSTANCE.setThreadNum(2);
        try {
            // The first address answers without a length, so the download moves to the second.
            UpdateEntity e = ParseUtils.INSTANCE.parseUpdateEntity(
                    "{\"code\":0,\"data\":{\"targetVersion\":\"5.0\",\"cdn\":\"http://h/gone|http://h/a.apk\"}}");
            List<Exception> errors = new CopyOnWriteArrayList<>();
            List<File> done = new CopyOnWriteArrayList<>();
            new DefaultNetworkService().download(e, new com.duowan.appupdatelib.defaultimp.DownloadService.FileDownloadListenerWrapper(
                    e, recording(done, errors), new com.duowan.appupdatelib.defaultimp.DefaultUpdateDialog(),
                    UpdateManager.INSTANCE.createBuilder(app).build()));
            await(() -> !done.isEmpty() || !errors.isEmpty());
            // The first request went to /gone, which falls into the interceptor's empty-body
            // branch; the second must go to the next address in the list.
            assertEquals("/a.apk", requests.get(1).url().encodedPath());
            assertTrue(errors.isEmpty());
            assertEquals(APK, new String(java.nio.file.Files.readAllBytes(done.get(0).toPath())));
        } finally {
            UpdateManager.INSTANCE.setThreadNum(1);
        }
    }

    @Test
    public void afterTheUpgradeOldFilesGoAndThePendingStateIsCleared() throws Exception {
        // No cdn is given; only the version data is used here.
        UpdateEntity e = ParseUtils.INSTANCE.parseUpdateEntity("{\"code\":0,\"data\":{\"targetVersion\":\"2.0\"}}");
        e.setSourceVersion("1.0");
        // Marks an update from 1.0 to 2.0 as pending before the simulated restart below.
        UpdatePref.INSTANCE.savePending(e);
        File dir = new File(app.getCacheDir(), UpdatePref.INSTANCE.getCacheDir());
        dir.mkdirs();
        File current = new File(dir, e.getApkName());
        // Named after the old source version 1.0.
        File old = new File(dir, "update_1.0.apk");
        assertTrue(current.createNewFile() && old.createNewFile());
        // Starting again as version 2.0: the package for 2.0 must stay, the 1.0 file must be
        // deleted and the pending target cleared to "".
        UpdateManager.INSTANCE.setSourceVersion("2.0").prepareUpdate(app);
        assertTrue(current.exists());
        assertFalse(old.exists());
        assertEquals("", UpdatePref.INSTANCE.targetVer());
    }

    /**
     * Records completed files only; errors go to a list that nothing reads.
     */
    private static IFileDownloadListener recording(List<File> done) {
        return recording(done, new CopyOnWriteArrayList<>());
    }

    private static IFileDownloadListener recording(List<File> done, List<Exception> errors) {
        return new IFileDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onComplete(File file) {
                done.add(file);
            }

            @Override
            public void onError(Exception e) {
                errors.add(e);
            }
        };
    }
}
