/*
 * Shows FateContentListFragment in a real activity backed by the test's app server and checks what
 * the user sees. That covers the rows, paging on pull up, refresh on pull down, the empty state
 * after a failure, and the nearby list around a simulated location. setUp wires the app context,
 * the service factories, a trampoline io scheduler and the server, and tearDown undoes the
 * scheduler and the server so no test leaks them to the next. Loads are started by showing the
 * fragment and then by nested scrolls on its refresh layout. The main looper is idled after each
 * load so results reach the adapter before the asserts.
 */
package com.yy.dreamer.fate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yy.dreamer.R;
import com.yy.dreamer.testing.ShadowMMKV;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fatelist.RecommendListItem;
import homepage.HomePage;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The fate user lists load, page, refresh and fall back from the app server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class FateListTest {

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // The app's init (splash) hands the service registry its factories.
        com.yy.mobile.core.FrameworkDartFactoryInject.INSTANCE.init();
        // With io work on the trampoline, requests run on the calling thread, so one idle of the
        // main looper is enough to see their results.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The fragment's requests go to this server, so it must be up before any fragment loads.
        appserver.AppServer.start();
    }

    @After
    public void tearDown() {
        // Resetting the plugins puts io back on its real scheduler for later test classes.
        RxJavaPlugins.reset();
        appserver.AppServer.stop();
    }

    private static FateContentListFragment show(HomePage page) {
        // setup carries the host activity through create, start and resume, so the fragment added
        // next goes through its full lifecycle at once.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FateContentListFragment fragment = FateContentListFragment.Companion.getInstance(page);
        // commitNow attaches the fragment synchronously, before the visibility hint is set.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marking the fragment visible is what starts its first load in these tests.
        fragment.setUserVisibleHint(true);
        idle();
        return fragment;
    }

    /** Grants location and puts the device at (116.40, 39.95). */
    private static void locateTheDevice() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(116.40);
        here.setLatitude(39.95);
        shadowOf(manager).simulateLocation(here);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nick(FateContentListFragment fragment, int row) {
        // Reads the nick of the user at a row; the cast expects that row to hold a
        // RecommendListItem.
        return ((RecommendListItem) fragment.getRecommendAdapter().getData().get(row)).getItem().getNick();
    }

    /** Scrolls past the end of the list, as a user pulling up for more. */
    private static void pullUp(FateContentListFragment fragment) {
        // A nested scroll that leaves 40 pixels of downward scroll unconsumed tells the refresh
        // layout the list went past its end, which is a pull up.
        fragment.getRefreshLayout().onNestedScroll(fragment.getGameRecyclerView(), 0, 0, 0, 40);
        idle();
    }

    @Test
    public void recommendListPagesUntilTheServerHasNoMoreAndRefreshStartsOver() {
        FateContentListFragment fragment = show(HomePage.Recommend);
        // Page 1 holds 10 users, one of them a banner card, which is not a row.
        assertEquals(9, fragment.getRecommendAdapter().getData().size());
        assertEquals("An1", nick(fragment, 0));
        assertEquals(View.GONE, fragment.getStatusLayout().getVisibility());

        pullUp(fragment);
        // Page 2 adds another 9 rows, so 9 + 9 = 18.
        assertEquals(18, fragment.getRecommendAdapter().getData().size());
        pullUp(fragment);
        // Page 3 adds only 3 rows, so 18 + 3 = 21, and that page reports that there are no more
        // pages.
        assertEquals(21, fragment.getRecommendAdapter().getData().size());
        // The last page said there is no more: pulling up again asks for nothing.
        pullUp(fragment);
        assertEquals(21, fragment.getRecommendAdapter().getData().size());

        // Leaving -40 unconsumed at the top is a pull down, which refreshes from page 1.
        fragment.getRefreshLayout().onNestedScroll(fragment.getGameRecyclerView(), 0, 0, 0, -40);
        idle();
        // The refresh replaces the rows instead of adding to them, so the count is back to 9 with
        // An1 first.
        assertEquals(9, fragment.getRecommendAdapter().getData().size());
        assertEquals("An1", nick(fragment, 0));
    }

    @Test
    public void failedLoadShowsTheEmptyState() {
        // The server is down before the fragment shows, so its first load fails.
        appserver.AppServer.stop();
        FateContentListFragment fragment = show(HomePage.Recommend);
        assertTrue(fragment.getRecommendAdapter().getData().isEmpty());
        assertEquals(View.VISIBLE, fragment.getStatusLayout().getVisibility());
        // The status layout's first child is the text view showing the tap-to-reload text.
        assertEquals("暂无内容，点击刷新", ((TextView) fragment.getStatusLayout().getChildAt(0)).getText().toString());

        // A tap on the state view loads again, now that the server is back.
        appserver.AppServer.start();
        fragment.getStatusLayout().getChildAt(0).performClick();
        idle();
        // The reload gives the same 9 rows as a first load.
        assertEquals(9, fragment.getRecommendAdapter().getData().size());
        assertEquals(View.GONE, fragment.getStatusLayout().getVisibility());
    }

    @Test
    public void nearbyListLoadsAroundTheDeviceLocation() {
        // The location is set before the fragment exists, so its first load already has
        // coordinates.
        locateTheDevice();

        FateContentListFragment fragment = show(HomePage.Nearby);
        // The 10 users nearest to it, two of them banner cards.
        assertEquals(8, fragment.getRecommendAdapter().getData().size());
        // The user nearest to (116.40, 39.95) comes first, with the distance the server measured.
        RecommendListItem first = (RecommendListItem) fragment.getRecommendAdapter().getData().get(0);
        assertEquals("Ning11", first.getItem().getNick());
        // The distance string is taken from the server and shown in km with one decimal.
        assertEquals("0.0km", first.getItem().getDistance());
    }

    @Test
    public void nearbyListStaysNearbyWhenTheActivityIsRecreated() {
        locateTheDevice();

        // The fragment is added with the tag fate so that it can be found again in the recreated
        // activity.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FateContentListFragment.Companion.getInstance(HomePage.Nearby), "fate")
                .commitNow();
        // recreate destroys the activity and restores its fragments from saved state; the Nearby
        // page has to survive that.
        controller.recreate();
        FateContentListFragment fragment = (FateContentListFragment)
                controller.get().getSupportFragmentManager().findFragmentByTag("fate");
        fragment.setUserVisibleHint(true);
        idle();
        assertEquals(8, fragment.getRecommendAdapter().getData().size());
        // The same 8 rows and first user as a direct show, so the restored fragment still loads
        // Nearby.
        assertEquals("Ning11", nick(fragment, 0));
    }

    @Test
    public void nearbyWithLocationOffShowsTipsAndAsksToOpenSettings() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, location services count as off even though permission is
        // granted.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        FateContentListFragment fragment = show(HomePage.Nearby);
        assertTrue(fragment.getRecommendAdapter().getData().isEmpty());
        // The status layout holds view w_aw_cw_k, which stands for the location tips in place of
        // rows.
        assertNotNull(fragment.getStatusLayout().findViewById(R.id.w_aw_cw_k));
        // The alert is the most recent dialog shown, and its title is checked against the expected
        // text.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("定位服务未开启", shadowOf(dialog).getTitle().toString());
        // Without a location, a pull down does not refresh.
        fragment.getRefreshLayout().onNestedScroll(fragment.getGameRecyclerView(), 0, 0, 0, -40);
        idle();
        // Calling autoRefresh directly returns false too.
        assertFalse(fragment.getRefreshLayout().autoRefresh());
    }
}
