/*
 * Builds a DownloadPanel in a resumed Activity that BaseUiManager holds as host, after two tasks
 * have been started paused, then finds its DownloadListView by walking the view tree. The adapter
 * is expected to hold four rows, two header rows before the tasks, so the first task sits at
 * position 2. clearTasks runs before and after each test and turns off auto-resume for every
 * stored task; tearDown also resets BaseUiManager and clears MidPageController.appContext.
 */
package com.tencent.mtt.miniqb.download.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.download.engine.database.TaskStore;
import com.tencent.mtt.miniqb.download.http.DownloadTask;
import com.tencent.mtt.miniqb.uifw2.base.ui.recycler.DownloadListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.Arrays;

/** The downloads list shows the tasks below its two header rows, and a long press checks one. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPanelTest {
    private Activity activity;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ResourceLoader.init(RuntimeEnvironment.getApplication(), null);
        MidPageController.appContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).create().resume().get();
        BaseUiManager.getInstance().setHostActivity(activity);
        // Run in setUp as well, since TaskStore can still hold tasks from earlier tests.
        clearTasks();
    }

    @After
    public void tearDown() {
        clearTasks();
        BaseUiManager.reset();
        MidPageController.appContext = null;
    }

    private static void clearTasks() {
        for (DownloadTask task : TaskStore.getAllTasks()) {
            DownloadManager.getInstance().setAutoResume(task.getTaskId(), false);
        }
    }

    private static void addWaitingTask(String url) {
        DownloadInfo info = new DownloadInfo();
        info.url = url;
        // Each task is started with pauseOnStart set, and the d.test urls are never expected to
        // answer.
        info.pauseOnStart = true;
        DownloadManager.getInstance().startTask(info);
    }

    /**
     * Depth-first search that returns the first DownloadListView found, or null when the tree has
     * none.
     */
    private static DownloadListView findList(View v) {
        if (v instanceof DownloadListView) return (DownloadListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DownloadListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void tasksAreListedAndALongPressChecksOne() {
        addWaitingTask("http://d.test/a.zip");
        addWaitingTask("http://d.test/b.zip");

        DownloadPanel panel = new DownloadPanel(activity);
        DownloadListView list = findList(panel);
        assertNotNull(list);
        TaskAdapter adapter = (TaskAdapter) list.getAdapter();
        assertEquals(4, adapter.getCount());
        // Rows 0 and 1 are headers, so a.zip, added first, is at position 2 and b.zip at 3.
        assertEquals("a.zip", ((DownloadTask) adapter.getItem(2).data).getFileName());

        // Long-pressing position 3, the second task, should switch the list to edit mode 1 and
        // check only that position.
        list.getOnItemLongClickListener().onItemLongClick(list, adapter.getView(3, null, list), 3, 3);

        assertEquals(1, list.editMode);
        assertEquals(Arrays.asList(3), adapter.getCheckedPositions());
    }

    @Test
    public void aDownloadedFileGoesOutThroughTheDeclaredProvider() {
        File dir = activity.getFilesDir();
        // Opening a file under the app's files directory, with true as the flag, must start an
        // activity whose uri has the content scheme.
        DownloadPanel.openDownloadedFile(activity, true, dir.getPath(), "a.pdf");

        assertEquals("content", Shadows.shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }
}
