/*
 * Drives the file reader through MidPageController under Robolectric. A FakeSmttService is
 * installed as the core service; it supplies the preference that switches features on and records
 * stat calls. A real file is created on shadowed storage, the reader is opened, its title-bar
 * buttons and menu entries are clicked, and the main looper is idled so posted work runs before
 * the asserts. The controller is a singleton, so teardown puts back a fresh service, turns the
 * static force-enable switch off and closes any reader still open. The two helpers read the menu's
 * popup items in display order.
 */
package com.tencent.mtt.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;
import android.os.Looper;

import com.tencent.mtt.miniqb.base.FakeSmttService;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MiniQbPreferenceManager;
import com.tencent.mtt.miniqb.base.ui.bottomsheet.BottomSheetItem;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.io.File;
import java.util.Map;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The reader's title bar opens the "more" menu, whose entries do their jobs; back closes (open and close are counted). */
@RunWith(RobolectricTestRunner.class)
public class FileReaderChromeTest {
    private Activity activity;

    @Before
    public void setUp() {
        // A started plain Activity gives the reader a window and a context, and AppContext and
        // ResourceLoader are initialised from its application context before any reader code runs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity.getApplicationContext());
        ResourceLoader.init(activity.getApplicationContext(), null);
    }

    @After
    public void tearDown() {
        // The singletons keep static state between tests. This teardown replaces the service that
        // holds this test's preferences and calls, clears the force-enable flag and closes the
        // reader, so the next test starts with no fileReaderView.
        new FakeSmttService().install();
        MiniQbPreferenceManager.forceEnableAll = false;
        MidPageController.getInstance().closeFileReader();
    }

    @Test
    public void moreMenuSendsTheFileAndBackCloses() throws Exception {
        // The core's config switches every reader feature on.
        FakeSmttService core = new FakeSmttService().install();
        core.intPrefs.put("ANDROID_MIDPAGE_FORCE_ENABLE_ALL", 1);
        // A downloaded document: in the public Downloads folder, under the external storage root as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // This test's storage root is new; FileProvider keeps the roots it read before.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The expected content URI below ends in download/report.pdf, so the file must sit
        // directly in the Downloads directory under the storage root set above.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.pdf");
        pdf.getParentFile().mkdirs();
        assertTrue(pdf.createNewFile());
        MidPageController controller = MidPageController.getInstance();
        // The test expects 0 from a successful open; the empty map passes no extra options.
        assertEquals(0, controller.showFileReader(activity, pdf.getPath(), new HashMap<String, String>()));
        FileReaderView view = controller.fileReaderView;
        // The title holds only the file name, not the full path.
        assertEquals("report.pdf", view.titleBar.titleText.getText().toString());

        // The more button shows the grid menu, whose entries are compared by id in display order;
        // the asserts after the click on 16777216 check that this entry sends the file.
        view.titleBar.moreButton.performClick();
        FileReaderGridMenu menu = (FileReaderGridMenu) view.menu;
        assertTrue(menu.isShowing());
        assertEquals("[1048576, 16777216, 131072, 2097152, 524288]", ids(menu));
        item(menu, 16777216).performClick();
        // Idling runs the work the click posted, so the chooser has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The send intent arrives wrapped in a chooser, so the ACTION_SEND intent is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The stream is a FileProvider content URI made from the provider's authority and its
        // download path root, not a file: path.
        assertEquals("content://com.yy.dreamer.updateFileProvider/download/report.pdf",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // The title bar's back button closes the reader: once the looper is idled, the controller
        // holds no view and both stat keys have reached the fake core.
        view.titleBar.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.fileReaderView);
        // The reader's open and close stats, with the file type's code (pdf is 4).
        assertTrue(core.calls.toString(), core.calls.contains("userBehaviorStatistics:BMLLD01_4,1,true"));
        assertTrue(core.calls.toString(), core.calls.contains("userBehaviorStatistics:BMLLD05_4,1,true"));
    }

    @Test
    public void systemBackClosesTheReaderAndCountsTheClose() throws Exception {
        // Same setup as the first test, but the file sits in app-private storage, since this test
        // checks no content URI.
        FakeSmttService core = new FakeSmttService().install();
        core.intPrefs.put("ANDROID_MIDPAGE_FORCE_ENABLE_ALL", 1);
        File pdf = new File(activity.getFilesDir(), "notes.pdf");
        assertTrue(pdf.createNewFile());
        MidPageController controller = MidPageController.getInstance();
        assertEquals(0, controller.showFileReader(activity, pdf.getPath(), new HashMap<String, String>()));

        // onBackPressed is called directly on the view, as a system back would reach it, rather
        // than through the title bar button; it still reports the close stat.
        controller.fileReaderView.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.fileReaderView);
        assertTrue(core.calls.toString(), core.calls.contains("userBehaviorStatistics:BMLLD05_4,1,true"));
    }

    @Test
    public void menuEntriesFollowSwitchesAndFlags() {
        // The menu is built straight from the activity without opening a reader.
        FileReaderGridMenu menu = new FileReaderGridMenu(activity);
        // Toggling 2097152 before the build removes that id from the list, which the first test
        // sees with five ids.
        menu.toggleFlag(2097152);
        menu.buildMenu(null, false);
        // Feedback stays off unless configured; the toggled flag hides the upgrade entry.
        assertEquals("[1048576, 16777216, 131072]", ids(menu));
    }

    /**
     * Collects the popup's item ids in display order as one list string, for example [1048576,
     * 16777216, 131072], so the whole order is checked in a single assert.
     */
    private static String ids(FileReaderGridMenu menu) {
        List<Integer> ids = new ArrayList<>();
        for (BottomSheetItem item : menu.popup.items) {
            ids.add(item.itemId);
        }
        return ids.toString();
    }

    /**
     * Returns the first popup item with the given id, or null when none matches; a null result
     * would make the caller's performClick throw.
     */
    private static BottomSheetItem item(FileReaderGridMenu menu, int id) {
        for (BottomSheetItem item : menu.popup.items) {
            if (item.itemId == id) {
                return item;
            }
        }
        return null;
    }
}
