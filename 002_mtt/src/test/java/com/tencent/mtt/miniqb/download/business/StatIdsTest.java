/*
 * Starts a page download through StatIds.startDownload in a resumed host Activity and checks which
 * dialog ShadowDialog reports: with a second argument of 2 a dialog is up at once, while with 0
 * none shows until the main looper advances 2 seconds, after which the download sheet is showing.
 * The last test calls QBDownloadSheet.checkCommercialValue directly with different values of a
 * task's safeUrl, apkType and flags.
 */
package com.tencent.mtt.miniqb.download.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mtt.miniqb.base.FakeSmttService;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A page's download is offered in the safe-download dialog or the download sheet. */
@RunWith(RobolectricTestRunner.class)
public class StatIdsTest {
    private Activity activity;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ResourceLoader.init(RuntimeEnvironment.getApplication(), null);
        // The installed service is not kept, since the tests look only at dialogs.
        new FakeSmttService().install();
        activity = Robolectric.buildActivity(Activity.class).create().resume().get();
        BaseUiManager.getInstance().setHostActivity(activity);
    }

    @After
    public void tearDown() {
        BaseUiManager.reset();
    }

    /**
     * Returns a new task on each call, so one test's changes to safeUrl, apkType or flags stay
     * local.
     */
    private static DownloadTask task() {
        DownloadTask task = new DownloadTask();
        task.url = "http://d.test/game.apk";
        task.fileName = "game.apk";
        return task;
    }

    @Test
    public void safeDownloadModeShowsTheDialogAtOnce() {
        new StatIds(activity).startDownload(0, 2, task(), "v");

        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
    }

    @Test
    public void withoutAnMd5AnswerTheSheetFollowsAfterTwoSeconds() {
        new StatIds(activity).startDownload(0, 0, task(), "v");
        // No dialog exists right after the call.
        assertNull(ShadowDialog.getLatestDialog());

        // Advancing the main looper 2 seconds lets the delayed sheet appear.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSheetAlsoOffersTheFullBrowserDownload() {
        new StatIds(activity).startDownload(0, 0, task(), "v");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The sheet's window is searched for a visible TextView with exactly this text.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高速下载"));
    }

    /**
     * Depth-first search that skips any view that is not VISIBLE along with its children, and
     * matches only text equal in content.
     */
    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void onlyAnUnflaggedApkWithASafeCopyHasCommercialValue() {
        DownloadTask task = task();
        task.safeUrl = "http://safe.test/game.apk";
        task.apkType = 10002;
        // safeUrl set, apkType 10002 and flags 0 give 1; changing flags to 3, or apkType to 2 with
        // flags back at 0, gives 0.
        assertEquals(1, QBDownloadSheet.checkCommercialValue(task));
        task.flags = 3;
        assertEquals(0, QBDownloadSheet.checkCommercialValue(task));
        task.flags = 0;
        task.apkType = 2;
        assertEquals(0, QBDownloadSheet.checkCommercialValue(task));
    }
}
