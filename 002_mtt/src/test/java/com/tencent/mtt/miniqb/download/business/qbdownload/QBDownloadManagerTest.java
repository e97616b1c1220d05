/*
 * Checks QBDownloadManager when no core download service is present: it reports the browser as not
 * downloaded and startDownload returns -5. One test builds a fresh manager through its constructor
 * and sets its qbDownloadProxy field by reflection to CoreWithoutInstallListeners, so the
 * install-listener path meets a proxy with only the download-listener methods. The last test only
 * checks that DownloadManager.showUpdateDialog returns a dialog that is showing.
 */
package com.tencent.mtt.miniqb.download.business.qbdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.DownloadDialog;
import com.tencent.mtt.miniqb.download.business.DownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Offering the full browser; without the core's download service nothing is fetched. */
@RunWith(RobolectricTestRunner.class)
public class QBDownloadManagerTest {
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ResourceLoader.init(RuntimeEnvironment.getApplication(), null);
        MidPageController.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        MidPageController.appContext = null;
    }

    @Test
    public void withoutTheCoreServiceTheBrowserIsNotDownloadedAndCannotBe() {
        QBDownloadManager manager = QBDownloadManager.getInstance();
        assertFalse(manager.isQBDownloaded());
        assertEquals(-5, manager.startDownload(RuntimeEnvironment.getApplication(), "http://qb.test/qb.apk", "n", "qb.apk", null, null));
        // The file-download manager maps the key BMSY1108 to AHNG704.
        assertEquals("AHNG704", QBFileDownloadManager.getInstance().getBehaviorStatisticsKey("BMSY1108"));
    }

    /** A core download service that wraps download listeners but not install listeners. */
    static class CoreWithoutInstallListeners {
        /**
         * Returns a new bare Object for any listener, and the unregister method does nothing.
         */
        Object initQbDownloadListener(Object listener) { return new Object(); }
        void unregisterQBDownloadListener(Object proxy) { }
    }

    @Test
    public void aCoreThatCannotWrapTheInstallListenerRefusesTheDownload() {
        // A new instance keeps the reflected field change off the manager that getInstance()
        // returns.
        QBDownloadManager manager = ReflectionHelpers.callConstructor(QBDownloadManager.class);
        ReflectionHelpers.setField(manager, "qbDownloadProxy", new CoreWithoutInstallListeners());

        // The install listener is an empty lambda; the result must still be -5.
        assertEquals(-5, manager.startDownloadWithInstallListener(RuntimeEnvironment.getApplication(),
                "http://qb.test/qb.apk", "n", "qb.apk", null, () -> { }, null));
    }

    @Test
    public void updateDialogIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().resume().get();
        // Most arguments are null or false, and the test needs only a dialog that shows.
        DownloadDialog dialog = DownloadManager.getInstance().showUpdateDialog(activity, "Upgrade", "faster", "OK", null,
                false, true, "AATQB72", "AATQB73", null, null, null, null, false, null);
        assertTrue(dialog.isShowing());
    }
}
