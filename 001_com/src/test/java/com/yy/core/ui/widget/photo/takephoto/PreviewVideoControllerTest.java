/*
 * Drives PictureTakerActivity through its video-pick flow. On setup the activity starts a system
 * picker at once, and each test answers that picker with a result. The tests then check what
 * follows: a preview in MediaDisplayActivity for a short clip, the picker again for a long one, or
 * finishing with a cancelled result. Confirming in the preview is simulated by posting a
 * PhotoSelectedEvent on EventBus, after which the activity returns a copy of the clip. Clip
 * durations come from ShadowMediaMetadataRetriever, which is filled before each pick.
 */
package com.yy.core.ui.widget.photo.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.yy.common.util.AppEnv;
import com.yy.core.ui.imagephoto.MediaDisplayActivity;
import com.yy.core.ui.widget.photo.photopicker.PhotoInfo;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import photoevent.PhotoSelectedEvent;

@RunWith(RobolectricTestRunner.class)
public class PreviewVideoControllerTest {

    /**
     * The activity under test, built afresh for every test in setUp.
     */
    private PictureTakerActivity activity;
    /**
     * The picker intent the activity started; receiveResult is given this same intent so the
     * result matches the activity's pending request.
     */
    private Intent picker;

    @Before
    public void setUp() {
        // AppEnv and BasicConfig both get the application context before the activity is built.
        AppEnv.getInstance().setContext(RuntimeEnvironment.getApplication());
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(PictureTakerActivity.class).setup().get();
        // The picker opens at once.
        picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    }

    /**
     * Writes a three-byte file into the files dir and registers a duration for its path, so a
     * MediaMetadataRetriever reading that path reports durationMs without any real video data.
     */
    private File clip(String name, long durationMs) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The key must match the path string the activity hands the retriever; a different path
        // would find no duration.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        return file;
    }

    private void pick(File file) {
        // Delivers the picked file to the activity as a file Uri with RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void cancelledPickEndsCancelled() {
        // A cancelled pick comes back with a null data intent.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortClipIsPreviewedThenReturnedAsACachedCopy() throws Exception {
        File file = clip("clip.mp4", 10_000);
        pick(file);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaDisplayActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is opened for a single selection.
        assertEquals(1, preview.getIntExtra("key_max_select_count", 0));
        ArrayList<PhotoInfo> list = preview.getParcelableArrayListExtra("key_publish_photo_list");
        assertEquals(file.getPath(), list.get(0).getImage());

        // Simulates the user confirming the clip in the preview; idling the main looper lets the
        // activity handle the event before the result is read.
        EventBus.getDefault().post(new PhotoSelectedEvent(Collections.singletonList(list.get(0))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String copy = shadowOf(activity).getResultIntent().getStringExtra("portrait_clip_key");
        // The returned path is a new file named video_, then digits, then _.mp4; its 3-byte length
        // matches the clip, so it holds the full content.
        assertTrue(copy, new File(copy).getName().matches("video_\\d+_\\.mp4"));
        assertTrue(new File(copy).length() == 3);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contentAddressIsReadThroughTheResolver() throws Exception {
        Uri uri = Uri.parse("content://media/external/video/media/7");
        // A content Uri has no file path, so the shadow resolver serves its four bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        // The activity copies the content into cacheDir/picked_video, so the duration is
        // registered on that copy's path before the result arrives.
        File copy = new File(activity.getCacheDir(), "picked_video");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(copy.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaDisplayActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<PhotoInfo> list = preview.getParcelableArrayListExtra("key_publish_photo_list");
        // The preview gets the copy, whose length of 4 matches the bytes served for the Uri.
        assertEquals(4, new File(list.get(0).getImage()).length());
    }

    @Test
    public void clipOverFifteenSecondsReopensThePicker() throws Exception {
        // At 20,000 ms the clip is over the 15-second bound, so no preview opens.
        pick(clip("long.mp4", 20_000));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        // The activity stays open, waiting on the new picker.
        assertTrue(!activity.isFinishing());
    }
}
