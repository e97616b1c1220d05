/*
 * Drives UpdateTask end to end with two in-memory fakes: a downloader that copies a local zip to
 * the requested path, and an HTTP client that only records the parameters it is given. run builds
 * one server plugin entry with a chosen sha1, starts the task and returns the listener calls in
 * order. One test expects a matching digest to install plugin 12, report success and send a single
 * request. The other expects a wrong digest to end the update as failed without any install.
 */
package com.yy.small.pluginmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yy.small.pluginmanager.download.IPluginExternalDownloader;
import com.yy.small.pluginmanager.file.ChecksumUtil;
import com.yy.small.pluginmanager.http.Http;
import com.yy.small.pluginmanager.http.PluginHttpClientProxy;
import com.yy.small.pluginmanager.update.UpdateListener;
import com.yy.small.pluginmanager.utils.AesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UpdateTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Records each listener callback as a string in call order, so tests can check which events
     * happened and which came first and last.
     */
    static class Events implements UpdateListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onUpdateFinished(boolean allSuccess) { calls.add("finished:" + allSuccess); }
        @Override public void onDownloadFailed() { calls.add("downloadFailed"); }
        @Override public void onPluginInstallSuccess(ServerPluginInfo info) { calls.add("installed:" + info.id); }
        @Override public void onPluginInstallFailed(ServerPluginInfo info) { calls.add("installFailed:" + info.id); }
    }

    private File pluginZip() throws Exception {
        File zip = tmp.newFile("p.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("lib/arm64-v8a/libx.so"));
            out.write("so".getBytes());
            out.closeEntry();
        }
        return zip;
    }

    /**
     * Results are read as soon as start() returns, so the tests rely on these synchronous fakes
     * having driven every callback by then.
     */
    private Events run(final File source, String sha1, List<Map<String, String>> requests) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServerPluginInfo info = new ServerPluginInfo();
        info.id = "12";
        info.version = "1.0";
        info.packageName = "com.a.b";
        info.downloadUrl = "http://plugins.example/p.zip";
        info.sha1 = sha1;
        List<ServerPluginInfo> infos = new ArrayList<>();
        infos.add(info);

        IPluginExternalDownloader downloader = new IPluginExternalDownloader() {
            @Override
            public void downloadFile(String url, String localFile, Object arg, IDownloadListener listener) {
                try {
                    // The fake download runs synchronously: it copies the source zip to localFile
                    // and reports success, or reports error code -1 with the exception text if
                    // copying fails.
                    Files.copy(source.toPath(), new File(localFile).toPath());
                    listener.onDownloadSuccess(localFile);
                } catch (Exception e) {
                    listener.onDownloadError(-1, e.toString());
                }
            }

            @Override
            public void downloadFileWithoutInfo(String url, String localFile, IDownloadListener listener) {
            }
        };
        // Each request's params map is appended to the caller's list instead of being sent, and
        // the callback is not invoked.
        Http.IHttpClient http = (url, params, callback) -> requests.add(params);
        Events events = new Events();
        // Plugins install into a fresh temporary folder and downloads go under "dl" in the test
        // root.
        new UpdateTask(context, new PluginHttpClientProxy(http, "app1"), downloader, infos,
                tmp.newFolder().getPath(), new File(tmp.getRoot(), "dl").getPath(), true, false)
                .setListener(events)
                .start();
        return events;
    }

    @Test
    public void downloadedPluginIsVerifiedInstalledAndReported() throws Exception {
        // Sets a 16-character AES key for this run; the recorded request below must carry a
        // non-empty data field.
        AesUtils.setKey("0123456789abcdef");
        File zip = pluginZip();
        List<Map<String, String>> requests = new ArrayList<>();
        // The sha1 is computed from the zip itself, so the digest check passes.
        Events events = run(zip, ChecksumUtil.sha1(zip.getPath()), requests);
        assertEquals("installed:12", events.calls.get(0));
        assertEquals("finished:true", events.calls.get(events.calls.size() - 1));
        // Exactly one request is sent, tagged with the proxy's app id "app1".
        assertEquals(1, requests.size());
        assertEquals("app1", requests.get(0).get("appId"));
        assertFalse(requests.get(0).get("data").isEmpty());
    }

    @Test
    public void wrongSha1FailsTheUpdate() throws Exception {
        Events events = run(pluginZip(), "00", new ArrayList<>());
        assertTrue(events.calls.contains("finished:false"));
        assertFalse(events.calls.contains("installed:12"));
    }
}
