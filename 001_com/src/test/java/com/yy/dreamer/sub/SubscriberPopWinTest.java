/*
 * Robolectric tests for the subscription list and popup. Adapter rows are built and bound by hand,
 * so no RecyclerView layout pass is needed. The popup is fed responses through bindData, and the
 * visibility and text of its content view are read back by the resource ids as they stand.
 */
package com.yy.dreamer.sub;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yy.dreamer.R;
import com.yy.dreamer.sub.entity.AnchorSubsriber;
import com.yy.dreamer.sub.entity.AnchorSubsriberRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Subscribed anchors show their live state; an empty list shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class SubscriberPopWinTest {

    /**
     * Creates a holder for the view type at that position and binds it, the same two steps
     * RecyclerView performs. The parent only supplies the inflation context.
     */
    private BaseViewHolder bind(SubsctionLivingAdapter adapter, FrameLayout parent, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void liveAnchorShowsOnlineCountOfflineAnchorDoesNot() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SubsctionLivingAdapter adapter = new SubsctionLivingAdapter();
        list.setAdapter(adapter);
        // Row 0 is the live anchor, whose shown count should be 5. Row 1 is the anchor with zeros
        // in the last three fields.
        adapter.setNewInstance(new ArrayList<>(Arrays.asList(
                new AnchorSubsriber(1, "", "live", 1, 2, 5),
                new AnchorSubsriber(2, "", "off", 0, 0, 0))));
        FrameLayout parent = new FrameLayout(activity);

        BaseViewHolder live = bind(adapter, parent, 0);
        // For the live row, w_aw_ew_0 shows the count and w_aw_iw_8 is visible.
        assertEquals("5", ((TextView) live.getView(R.id.w_aw_ew_0)).getText().toString());
        assertEquals(View.VISIBLE, live.getView(R.id.w_aw_iw_8).getVisibility());

        BaseViewHolder off = bind(adapter, parent, 1);
        // For the offline row, the same text view shows fixed text instead of a count, and both
        // w_aw_iw_8 and w_aw_fw_g are hidden.
        assertEquals("未开播", ((TextView) off.getView(R.id.w_aw_ew_0)).getText().toString());
        assertEquals(View.GONE, off.getView(R.id.w_aw_iw_8).getVisibility());
        assertEquals(View.GONE, off.getView(R.id.w_aw_fw_g).getVisibility());
    }

    @Test
    public void popupTitleCountsAnchorsAndEmptyListShowsEmptyView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubscriberPopWin pop = new SubscriberPopWin(activity, "");
        // An empty anchor list gives a title count of 0 and makes w_aw_dw_a visible.
        pop.bindData(new AnchorSubsriberRsp(0, "", 0, 0, new ArrayList<>()));
        View content = pop.getContentView();
        assertEquals("我的订阅 (0)", ((TextView) content.findViewById(R.id.w_aw_iw_2)).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.w_aw_dw_a).getVisibility());

        // Binding again on the same popup with one anchor hides w_aw_dw_a and shows w_aw_iw_1, so
        // bindData updates the existing content view in both directions.
        pop.bindData(new AnchorSubsriberRsp(0, "", 1, 1,
                new ArrayList<>(Arrays.asList(new AnchorSubsriber(1, "", "n", 1, 2, 5)))));
        assertEquals(View.GONE, content.findViewById(R.id.w_aw_dw_a).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.w_aw_iw_1).getVisibility());
    }
}
