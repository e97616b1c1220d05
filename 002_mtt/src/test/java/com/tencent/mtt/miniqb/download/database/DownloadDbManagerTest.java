/*
 * Checks the download database manager: one task's content values are inserted twice, and the
 * second row must get the next id. An update by that id must change only its status. A query then
 * reads back the file name and the new status, and a delete matched by the task's id must remove
 * the first row. setUp installs the application context and service before the manager singleton
 * is fetched.
 */
package com.tencent.mtt.miniqb.download.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.mtt.miniqb.base.FakeSmttService;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.download.engine.core.common.file.DownloadTaskValues;
import com.tencent.mtt.miniqb.download.http.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finished downloads are rows of the download database, numbered one after another. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDbManagerTest {
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        new FakeSmttService().install();
        MidPageController.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // appContext is static, so it is cleared here to keep this test's application from
        // carrying into the next test class.
        MidPageController.appContext = null;
    }

    @Test
    public void taskRowsGetNextIdsAndAreUpdatedAndDeletedById() throws Exception {
        DownloadDatabase.DownloadDbManager db = DownloadDatabase.DownloadDbManager.getInstance();
        DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication(), -1, "http://d.test/a.zip", null,
                10L, 0L, null, true, 0, false, false);
        ContentValues values = DownloadTaskValues.toContentValues(task);
        // Without "id" the database assigns the key, so the same values can be inserted twice and
        // each insert gets its own row.
        values.remove("id");

        int first = db.insert(values);
        int second = db.insert(values);
        // Ids follow one another: if the first insert returns 7, the second must return 8.
        assertEquals(first + 1, second);

        ContentValues done = new ContentValues();
        done.put("status", 3);
        // update returns how many rows it changed, so 1 shows the id matched exactly one row.
        assertEquals(1, db.update(done, second, false));
        Cursor c = db.query("download", new String[]{"filename", "status"}, "id=?", new String[]{"" + second}, null);
        c.moveToFirst();
        // The task was built with a null file name, yet the row holds "a.zip", the last segment of
        // the URL.
        assertEquals("a.zip", c.getString(0));
        assertEquals(3, c.getInt(1));
        c.close();

        // delete matches on the task's taskId, so pointing it at the first row removes that row
        // and reports one deletion.
        task.taskId = first;
        assertEquals(1, db.delete(task));
    }
}
