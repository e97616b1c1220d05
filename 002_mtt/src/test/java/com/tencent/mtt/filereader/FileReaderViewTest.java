/*
 * Tests FileReaderView on its own. A view is built for a .docx path, and a FileDownloadListener
 * bound to it delivers progress and success callbacks, with the main looper idled after each so
 * updates posted there land before the asserts. The static type checks are called with both plain
 * paths and file: URLs.
 */
package com.tencent.mtt.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A document the reader plug-in cannot show waits behind a progress bar for the full
 * browser download; progress reaches the text and a finished download swaps in the placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class FileReaderViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity.getApplicationContext());
        ResourceLoader.init(activity.getApplicationContext(), null);
    }

    @Test
    public void downloadProgressThenSuccessReplacesBar() {
        FileReaderView view = new FileReaderView(activity, "/sdcard/report.docx", new HashMap<String, String>());
        // Before any download callback, the progress bar sits in the container and the text starts
        // at 0%.
        assertSame(view.container, view.progressBar.getParent());
        assertEquals("0%", view.progressText.getText().toString());

        FileDownloadListener listener = new FileDownloadListener(view);
        // The text is read only after idling the main looper, so an update posted there is
        // counted; progress 42 shows as "42%".
        listener.onDownloadProgress(true, 42);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42%", view.progressText.getText().toString());

        // On success the bar is detached (its parent is null) and the placeholder takes its place
        // in the same container.
        listener.onDownloadSucess(true, "/sdcard/qb.apk", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.progressBar.getParent());
        assertSame(view.container, view.placeholderView.getParent());
    }

    @Test
    public void typeChecks() {
        // The extension test ignores case, so upper-case DOCX passes, and isSupportedByPlugin also
        // accepts a file: URL.
        assertTrue(FileReaderView.isSupportedByQb(activity, "/x/a.DOCX"));
        assertFalse(FileReaderView.isSupportedByQb(activity, "/x/a.mp3"));
        assertTrue(FileReaderView.isSupportedByPlugin(activity, "file:///x/a.epub"));
        assertFalse(FileReaderView.isSupportedByPlugin(activity, "/x/a.zip"));
        // The reader plug-in of the core is not present here, so nothing opens without it.
        assertFalse(FileReaderView.isSupportedFile(activity, "/x/a.pdf"));
        // A null path gives false rather than an exception.
        assertFalse(FileReaderView.openWithQb(activity, null));
    }
}
