/*
 * Tests for the statistic monitor, run under Robolectric. Before each test the handler on the
 * builder that StatisticMonitorManager keeps in its static field is swapped for a lambda that
 * records every report in a static list. After the test the app's own handler is put back. The
 * tests cover four things: a JSON switch config turning data pools on and off, page-create samples
 * sent once per page name, the home-page display sample needing all three times, and the
 * patch-merge result mapped to key fields. Pools belong to the shared INSTANCE singletons, so
 * tests that expect reports set their pool's enable flag themselves.
 */
package com.yy.dreamer.statisticmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool;
import com.yy.dreamer.statisticmonitor.biz.homepage.HomePageDisplaySampling;
import com.yy.dreamer.statisticmonitor.biz.pagecreate.PageCreateDataPool;
import com.yy.dreamer.statisticmonitor.biz.pagecreate.PageCreateSampling;
import com.yy.dreamer.statisticmonitor.biz.small.sampling.SmallPatchMergeQualitySampling;
import com.yy.dreamer.statisticmonitor.handler.IHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticMonitorServiceTest {

    /** Reports seen by the host handler: "module|code|msg|json". */
    private static final List<String> reports = new ArrayList<>();
    /**
     * The handler found on the builder before the test, put back in tearDown so later code reports
     * as before.
     */
    private IHandler appHandler;

    /** The builder the app's start installed (it is held by reference). */
    private static StatisticMonitorManager.Builder installed() throws ReflectiveOperationException {
        // The field is static, so get(null) reads it; setHandler on the returned builder changes
        // the one the app uses.
        Field builder = StatisticMonitorManager.class.getDeclaredField("mStatisticBuilder");
        builder.setAccessible(true);
        return (StatisticMonitorManager.Builder) builder.get(null);
    }

    @Before
    public void recordReports() throws ReflectiveOperationException {
        // The list is static and outlives a test, so it is emptied first.
        reports.clear();
        appHandler = installed().getHandler();
        // The lambda receives (module, json, code, msg) but records them as module|code|msg|json,
        // the order the assertions expect.
        installed().setHandler((moduleName, json, code, msg) -> reports.add(moduleName + "|" + code + "|" + msg + "|" + json));
    }

    @After
    public void restoreTheAppsHandler() throws ReflectiveOperationException {
        installed().setHandler(appHandler);
    }

    @Test
    public void switchConfigEnablesPoolsPerSectionAndDisablesAllWhenOff() {
        // The top-level enable is on, the HttpService section is off and the LoginBiz section is
        // on; the HTTP pool follows HttpService and LOGIN follows LoginBiz.
        StatisticMonitorManager.INSTANCE.setUpConfig(
                "{\"enable\":true,\"HttpService\":{\"enable\":false},\"LoginBiz\":{\"enable\":true}}");
        AbsStatisticDataPool http = StatisticMonitorService.INSTANCE.findDataPool(StatisticMonitorType.HTTP);
        AbsStatisticDataPool login = StatisticMonitorService.INSTANCE.findDataPool(StatisticMonitorType.LOGIN);
        AbsStatisticDataPool memory = StatisticMonitorService.INSTANCE.findDataPool(StatisticMonitorType.MEMORY_STATE);
        assertFalse(http.isEnable());
        assertTrue(login.isEnable());
        // A missing section counts as enabled.
        assertTrue(memory.isEnable());
        assertFalse(StatisticMonitorService.INSTANCE.getConfig().getHttpService().getEnable());

        // The same pool objects fetched above are checked again, so a top-level enable of false
        // turns off pools whose sections were on or missing.
        StatisticMonitorManager.INSTANCE.setUpConfig("{\"enable\":false}");
        assertFalse(login.isEnable());
        assertFalse(memory.isEnable());
    }

    @Test
    public void pageCreateIsReportedOncePerPageAndOnlyWhileEnabled() {
        PageCreateDataPool pool = StatisticMonitorService.INSTANCE.getDataPool(PageCreateDataPool.class);
        // While the pool is disabled, sending drops the sample and no report reaches the handler.
        pool.setEnable(false);
        PageCreateSampling sampling = StatisticMonitorService.INSTANCE.get(PageCreateSampling.class);
        sampling.set("3", "page-a").sendToDataPool();
        assertTrue(reports.isEmpty());

        pool.setEnable(true);
        sampling.set("3", "page-b").sendToDataPool();
        // The same page name sent twice yields a single report.
        sampling.set("3", "page-b").sendToDataPool();
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).startsWith("PageCreate|"));
        assertTrue(reports.get(0).contains("\"pageName\":\"page-b\""));
        // code and msg carry no @Expose, so only type and pageName are in the JSON.
        assertFalse(reports.get(0).contains("\"code\""));
        assertTrue(pool.getCacheList().contains("page-b"));
    }

    @Test
    public void homePageTimesAreReportedOnlyWhenAllThreeAreSetAndAlwaysReset() {
        StatisticMonitorService.INSTANCE.findDataPool(StatisticMonitorType.HOME_PAGE).setEnable(true);
        HomePageDisplaySampling sampling = StatisticMonitorService.INSTANCE.get(HomePageDisplaySampling.class);
        sampling.setStartUpTime(1000);
        sampling.setCreateTime(1800);
        // Without a complete time nothing is reported, yet the start-up time is still reset to 0.
        sampling.sendToDataPool();
        assertTrue(reports.isEmpty());
        assertEquals(0, sampling.getStartUpTime());

        sampling.setStartUpTime(1000);
        sampling.setCreateTime(1800);
        sampling.setCompleteTime(2500);
        // With all three times set, one report goes out, and the times are cleared after it.
        sampling.sendToDataPool();
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).startsWith("HomePageDisplay|"));
        assertTrue(reports.get(0).contains("\"completeTime\":2500"));
        assertEquals(0, sampling.getCompleteTime());
    }

    @Test
    public void patchMergeResultCodeMapsToSuccessFlag() {
        // PATCH_MERGE_SUCCESS gives key5 "1" and key2 "merge"; PATCH_MERGE_SHA1_ERROR gives key5
        // "0" and key7 "101".
        SmallPatchMergeQualitySampling ok = new SmallPatchMergeQualitySampling()
                .setInfo("7", "com.p", "1.0", 12L, SmallPatchMergeQualitySampling.PATCH_MERGE_SUCCESS);
        assertEquals("1", ok.getKey5());
        assertEquals("merge", ok.getKey2());
        SmallPatchMergeQualitySampling bad = new SmallPatchMergeQualitySampling()
                .setInfo("7", "com.p", "1.0", 12L, SmallPatchMergeQualitySampling.PATCH_MERGE_SHA1_ERROR);
        assertEquals("0", bad.getKey5());
        assertEquals("101", bad.getKey7());
    }
}
