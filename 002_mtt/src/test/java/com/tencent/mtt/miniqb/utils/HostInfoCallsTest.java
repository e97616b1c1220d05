package com.tencent.mtt.miniqb.utils;

import static org.junit.Assert.assertEquals;

import com.tencent.mtt.miniqb.base.FakeSmttService;
import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.guid.GuidFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the host reads back: version, version name and the GUID. */
@RunWith(RobolectricTestRunner.class)
public class HostInfoCallsTest {
    private FakeSmttService service;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        service = new FakeSmttService().install();
        GuidFactory.instance = null;
    }

    @Test
    public void versionStrings() {
        assertEquals("02042024(20191121164146)", MiniQbInfoUtils.getWholeMiniQbVersion());
        assertEquals("2.4.2024", MiniQbInfoUtils.getWholeMiniQbVersionName());
    }

    @Test
    public void guidFallsBackToZerosUntilTheCoreHasOne() {
        assertEquals("00000000000000000000000000000000", GuidFactory.getInstance().getGuidString());
        byte[] guid = new byte[16];
        guid[14] = (byte) 0x88;
        guid[15] = (byte) 0xcb;
        service.guid = guid;
        // The zero fallback was not kept: the core's GUID is picked up on the next call.
        assertEquals("000000000000000000000000000088cb", GuidFactory.getInstance().getGuidString());
        service.guid = new byte[16];
        // A GUID ending in 88cb stays cached.
        assertEquals("000000000000000000000000000088cb", GuidFactory.getInstance().getGuidString());
    }
}
