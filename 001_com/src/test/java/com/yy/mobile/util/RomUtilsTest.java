/*
 * Checks that RomUtils identifies the device vendor from the build's brand and manufacturer
 * fields. Its cached rom info is cleared by reflection before each lookup, so each faked build is
 * read afresh.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class RomUtilsTest {

    /**
     * Nulls the private static sRomInfo so the next lookup reads the current build fields instead
     * of the first result it stored.
     */
    private static void forgetRom() throws Exception {
        Field f = RomUtils.class.getDeclaredField("sRomInfo");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        forgetRom();
    }

    @Test
    public void vendorComesFromBrandOrManufacturerWhicheverNamesIt() throws Exception {
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setManufacturer("Xiaomi");
        forgetRom();
        assertTrue(RomUtils.isXiaomi());
        assertFalse(RomUtils.isHuawei());
        // The reported name is lower case although the build fields were capitalised.
        assertEquals("xiaomi", RomUtils.getRomInfo().getName());

        // Brand and manufacturer now differ, and the vendor check still succeeds because the
        // manufacturer names it.
        ShadowBuild.setBrand("HONOR");
        ShadowBuild.setManufacturer("HUAWEI");
        forgetRom();
        assertTrue(RomUtils.isHuawei());
    }
}
