package com.yy.dreamer.homenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import auth.LoginSucceedEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.yy.core.home.bean.LiveRoomEntity;
import com.yy.core.home.bean.LiveRoomListData;
import com.yy.core.yyp.smart.SmartFlyper;
import com.yy.dreamer.R;
import com.yy.dreamer.homenew.follow.FollowViewProvider;
import com.yy.dreamer.mmkv.CommonKVStore;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.core.FrameworkDartFactoryInject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import room.report.SmartReportApi;

/** Followed-rooms bubble once per user, and the popup listing followed live rooms. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Makes IO work run synchronously, so server replies are handled within the looper idles.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Passing null restores RxJava's default IO scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void bubbleShowsLiveFollowedRoomsOncePerUser() {
        appserver.AppServer.start();
        // Follows anchor 50001 on the local server and waits for the reply, so the followed-rooms
        // query has a live room to report.
        SmartFlyper.getInstance().create(SmartReportApi.class).reportSubscribeAnchor(50001L).blockingFirst();
        // The current uid is read from this pref and becomes the prefix of the shown-once key,
        // which is "7_" here.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("PREF_DEFAULT_UID", "7").commit();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup page = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.w_ow_0, null);
        activity.setContentView(page);
        View anchor = page.findViewById(R.id.w_aw_iw_o);
        // The provider is attached to the inflated home layout, with view w_aw_iw_o as its anchor.
        FollowViewProvider provider = new FollowViewProvider(page, activity, anchor, activity, true);

        // queryShowGuide fetches the followed rooms, and the idle lets the bubble fill in its live
        // count.
        provider.queryShowGuide();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = page.findViewById(R.id.w_aw_jw_3);
        assertTrue(count.getText().toString().endsWith("个关注房间正在开播"));
        // After showing, the bubble stores a true flag under the uid-prefixed key, which marks it
        // as shown for user 7.
        assertTrue(CommonKVStore.getInstance().getCommonPref()
                .getBoolean("7_" + FollowViewProvider.PREF_TIP_LAST_SHOW_TIME, false));

        // The text is blanked, so any second showing would be visible as new text.
        count.setText("");
        provider.queryShowGuide();
        shadowOf(Looper.getMainLooper()).idle();
        // The text stays blank: with the flag stored, the second query shows nothing for the same
        // user.
        assertEquals("", count.getText().toString());
    }

    @Test
    public void loginInLeftToRightLocaleShowsBubble() {
        appserver.AppServer.start();
        SmartFlyper.getInstance().create(SmartReportApi.class).reportSubscribeAnchor(50001L).blockingFirst();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("PREF_DEFAULT_UID", "8").commit();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup page = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.w_ow_0, null);
        activity.setContentView(page);
        View anchor = page.findViewById(R.id.w_aw_iw_o);
        // Only constructed: the provider reacts to the login event without any query from the
        // test.
        new FollowViewProvider(page, activity, anchor, activity, true);

        // User 8 has no stored flag yet, so logging in brings up the bubble.
        EventBus.getDefault().post(new LoginSucceedEvent(8L));
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = page.findViewById(R.id.w_aw_jw_3);
        assertTrue(count != null && count.getText().toString().endsWith("个关注房间正在开播"));
    }

    @Test
    public void popupListsRoomsOrShowsEmptyView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The popup is built standalone, and each setSubscribeView call below replaces its
        // content.
        FollowPopWin pop = new FollowPopWin(activity, "");
        LiveRoomEntity room = new LiveRoomEntity(0, 0, 0, 1, 2, "0", "room", "", 0, 0, 9, "");
        // A result with code 0 and one room shows the list, sets the title to "我的关注 (1)" and hides
        // the empty text.
        pop.setSubscribeView(new LiveRoomListData(0, "", Collections.singletonList(room)));
        assertEquals("我的关注 (1)", pop.getMTitle().getText().toString());
        assertEquals(View.VISIBLE, pop.getMSubRecycleView().getVisibility());
        assertEquals(View.GONE, pop.getMEmptyTv().getVisibility());
        // a tap goes to the app's navigation (no room page in this build: dropped, no crash)
        FrameworkDartFactoryInject.INSTANCE.init();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) pop.getMSubRecycleView().getAdapter();
        // The first row is clicked through the adapter's listener.
        adapter.getOnItemClickListener().onItemClick(adapter, new View(activity), 0);

        // A nonzero code shows the empty view even though a room is present in the data.
        pop.setSubscribeView(new LiveRoomListData(1, "busy", Collections.singletonList(room)));
        assertEquals(View.VISIBLE, pop.getMEmptyTv().getVisibility());
        assertEquals(View.GONE, pop.getMSubRecycleView().getVisibility());

        // With null data the popup is not showing.
        pop.setSubscribeView(null);
        assertFalse(pop.isShowing());
    }
}
