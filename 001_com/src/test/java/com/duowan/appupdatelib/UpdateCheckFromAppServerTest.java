package com.duowan.appupdatelib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.appupdatelib.bean.UpdateEntity;
import com.duowan.appupdatelib.listener.IUpdateDialog;
import com.duowan.appupdatelib.listener.IUpdateHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** Update check of a debug build against the test server: an older version is offered the release. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckFromAppServerTest {

    @After
    public void stopServer() {
        appserver.AppServer.stop();
        UpdateManager.INSTANCE.setDebug(false);
    }

    private static String[] check(String sourceVersion) throws InterruptedException {
        appserver.AppServer.start();
        UpdateManager.INSTANCE.setDebug(true).setAppId("dreamer").setSourceVersion(sourceVersion);
        AtomicReference<String[]> result = new AtomicReference<>();
        IUpdateDialog dialog = new IUpdateDialog() {
            @Override public void showUpdateDialog(UpdateEntity info, IUpdateHelper helper) {
                result.set(new String[]{"update", info.getTargetVersion(), info.getApkUri()});
            }
            @Override public void showForceUpdateDialog(UpdateEntity info, IUpdateHelper helper) { }
            @Override public void showDownloadFailedDialog(UpdateEntity info, IUpdateHelper helper) { }
            @Override public void showDownloadingDialog(IUpdateHelper helper) { }
            @Override public void showNoUpdateDialog(IUpdateHelper helper) {
                result.set(new String[]{"none"});
            }
            @Override public void showInstallDialog(UpdateEntity info, File file, boolean isForce) { }
        };
        UpdateManager.INSTANCE.createBuilder(RuntimeEnvironment.getApplication()).withUpdateDialog(dialog)
                .build().checkUpdate(1);
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void olderVersionIsOfferedTheRelease() throws Exception {
        String[] offer = check("2.0.9");
        assertEquals("update", offer[0]);
        assertEquals("2.1.0", offer[1]);
        assertEquals(appserver.AppServer.start() + "/files/app-2.1.0.apk", offer[2]);
    }

    @Test
    public void currentVersionGetsNoUpdate() throws Exception {
        assertEquals("none", check("2.1.0")[0]);
    }
}
