/*
 * Drives the fate page inside a real main activity under Robolectric and checks four things: its
 * two tabs, which top view each tab shows, the hidden event it posts, and the teenager page it
 * swaps in and out. setUp wires the app context, the framework injection, a synchronous IO
 * scheduler and the local app server before any page is built. Each test builds the activity and
 * adds the page through start(), then idles the main looper after each action so posted work lands
 * before the asserts run. tearDown undoes the scheduler hook and stops the server, so the next
 * test gets a fresh setup.
 */
package com.yy.dreamer.fate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.yy.dreamer.R;
import com.yy.dreamer.home.MainActivity;
import com.yy.dreamer.homenew.HomeMainTeenagerFragment;
import com.yy.dreamer.testing.ShadowMMKV;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import maintab.MainTabHiddenEvent;
import teenagerevent.TeenagerModeEvent;

/** The fate page's two tabs, its top views, teenager switch and hidden event. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class FateMainFragmentTest {

    @Before
    public void setUp() {
        // The app context has to be set before the framework init and the server start, which both
        // run after it.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        com.yy.mobile.core.FrameworkDartFactoryInject.INSTANCE.init();
        // Moves IO work onto the calling thread, so server replies arrive inside idle() rather
        // than on a background thread the test cannot wait for.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        appserver.AppServer.start();
        // The nearby tab asks for the location when shown: the user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // Clears the scheduler hook and stops the server so later test classes get the normal IO
        // scheduler and no server.
        RxJavaPlugins.reset();
        appserver.AppServer.stop();
    }

    /** The main page (which registers the plugins' services) with the fate page in its container. */
    private static FateMainFragment start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FateMainFragment page = FateMainFragment.Companion.newInstance("fate");
        // commitNow attaches the page at once, and the idle that follows runs the work its
        // creation posted to the main looper.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void recommendAndNearbyTabsWithTheirTopViews() {
        FateMainFragment page = start();
        PagerAdapter adapter = page.getViewPager().getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("推荐", adapter.getPageTitle(0));
        assertEquals("附近", adapter.getPageTitle(1));
        View root = page.requireView();
        // On the first tab the view with id w_aw_iw_t shows and the one with id w_aw_iw_r is
        // hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.w_aw_iw_t).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.w_aw_iw_r).getVisibility());

        // Switching to the second tab swaps the two: w_aw_iw_t hides and w_aw_iw_r shows, once the
        // looper has run.
        page.getViewPager().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.findViewById(R.id.w_aw_iw_t).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.w_aw_iw_r).getVisibility());
    }

    @Test
    public void hidingThePageTellsItsListsToPauseTheirPreviews() {
        FateMainFragment page = start();
        List<MainTabHiddenEvent> events = new ArrayList<>();
        // The listener is subscribed before the page is hidden and disposed only after the idle,
        // so it catches the single event the page posts and nothing posted later.
        Disposable d = EventBus.getDefault().register(MainTabHiddenEvent.class, true).subscribe(events::add);
        page.onHiddenChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        d.dispose();
        assertEquals(1, events.size());
        // The page reports itself with tab id 8 and asks for video previews to pause.
        assertEquals(8, events.get(0).getTabId());
        assertTrue(events.get(0).isPauseVideo());
    }

    @Test
    public void teenagerModeEventSwapsInTheTeenagerPage() {
        FateMainFragment page = start();
        // TeenagerModeEvent(true) puts the teenager fragment into the w_aw_iw_h child container,
        // and TeenagerModeEvent(false) removes it, which leaves that container empty.
        EventBus.getDefault().post(new TeenagerModeEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.w_aw_iw_h) instanceof HomeMainTeenagerFragment);

        EventBus.getDefault().post(new TeenagerModeEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getChildFragmentManager().findFragmentById(R.id.w_aw_iw_h));
    }
}
