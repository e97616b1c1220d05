/*
 * Renders ChooseAllAlbumAdapter inside a real RecyclerView and checks what each album row shows
 * and what a tap reports. The adapter takes a ChooseMediaComponent, the album list and a click
 * callback. Rows exist as child views only after the list is measured, laid out and the main
 * looper idled, so texts, backgrounds and clicks are read from them only after those steps.
 */
package com.yy.core.ui.widget.photo.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.core.ui.widget.photo.ChooseMediaComponent;
import com.yy.core.ui.widget.photo.photopicker.AlbumInfo;
import com.yy.dreamer.R;
import com.yy.mobile.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ChooseAllAlbumAdapterTest {

    @Test
    public void rowsShowNameCountAndFirstRowColor() {
        Application app = RuntimeEnvironment.getApplication();
        // BasicConfig gets the application context before any app component is built.
        BasicConfig.getInstance().setAppContext(app);
        List<AlbumInfo> albums = new ArrayList<>();
        albums.add(new AlbumInfo("All", 12, null, ""));
        albums.add(new AlbumInfo("Camera", 3, null, ""));
        final List<AlbumInfo> clicked = new ArrayList<>();
        ChooseAllAlbumAdapter adapter = new ChooseAllAlbumAdapter(new ChooseMediaComponent(app), albums,
                album -> {
                    clicked.add(album);
                    return Unit.INSTANCE;
                });

        // Measuring exactly at 1080 by 1920 and laying out at that size makes the
        // LinearLayoutManager bind both rows; without the layout pass, getChildAt would return
        // null.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Idling the main looper runs any work the adapter posted while binding.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        // Row text is the album name followed by its count in parentheses, for example "All" with
        // 12 becomes All(12).
        assertEquals("All(12)", ((TextView) first.findViewById(R.id.w_aw_6w_j)).getText().toString());
        assertEquals("Camera(3)", ((TextView) second.findViewById(R.id.w_aw_6w_j)).getText().toString());
        // The first row's w_aw_0w_1 background is color w_gw_7, while the second row's is w_fw_3.
        assertEquals(app.getColor(R.color.w_gw_7),
                ((ColorDrawable) first.findViewById(R.id.w_aw_0w_1).getBackground()).getColor());
        assertEquals(app.getColor(R.color.w_fw_3),
                ((ColorDrawable) second.findViewById(R.id.w_aw_0w_1).getBackground()).getColor());

        second.performClick();
        assertEquals(1, clicked.size());
        // assertSame shows the callback receives the very AlbumInfo object from the list passed
        // in, not a copy.
        assertSame(albums.get(1), clicked.get(0));
    }
}
