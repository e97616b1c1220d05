/*
 * Calls FateListViewModel directly against the test's app server and collects each page result
 * from its LiveData. A refresh at one location is followed by loadMore at another. The test checks
 * that the later page leaves out users the refresh already returned, while the result keeps its
 * LoadMore status and hasMore flag.
 */
package com.yy.dreamer.fate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yy.mobile.config.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import fatelist.RecommendListItem;
import fatelist.RecommendPageResult;
import homepage.HomePage;
import homepage.LoadStatus;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The fate list's paging rule: a later page drops the users an earlier page already listed. */
@RunWith(RobolectricTestRunner.class)
public class FateListViewModelTest {

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        com.yy.mobile.core.FrameworkDartFactoryInject.INSTANCE.init();
        // The trampoline makes each request run in place, and one idle then delivers its result.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        appserver.AppServer.start();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        appserver.AppServer.stop();
    }

    @Test
    public void nextNearbyPageAfterTheUserMovedSkipsUsersAlreadyListed() {
        // The model is built straight from the application, without a ViewModelProvider.
        FateListViewModel model = new FateListViewModel(RuntimeEnvironment.getApplication());
        List<RecommendPageResult> results = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every emitted page is appended to results in
        // order.
        model.getGamePageRspLiveData().observeForever(results::add);

        // The refresh loads page 1 around (116.30, 39.90).
        model.refreshPage(LoadStatus.Refresh, HomePage.Nearby, 116.30, 39.90);
        // Idling the main looper delivers the posted value to the observer.
        shadowOf(Looper.getMainLooper()).idle();
        // Page 2 around the new location holds 10 users; 5 of them were on page 1 around the old one.
        model.loadMore(HomePage.Nearby, 116.40, 39.95);
        shadowOf(Looper.getMainLooper()).idle();

        // One result for the refresh and one for loadMore.
        assertEquals(2, results.size());
        assertEquals(LoadStatus.LoadMore, results.get(1).getStatus());
        assertTrue(results.get(1).getHasMore());
        List<String> nicks = new ArrayList<>();
        for (MultiItemEntity row : results.get(1).getItems()) {
            nicks.add(((RecommendListItem) row).getItem().getNick());
        }
        // Of the 10 users on page 2, the 5 already listed are dropped, leaving these 5 in server
        // order.
        assertEquals(java.util.Arrays.asList("Fei17", "Gu18", "Hua19", "Jun20", "Lan21"), nicks);
    }
}
