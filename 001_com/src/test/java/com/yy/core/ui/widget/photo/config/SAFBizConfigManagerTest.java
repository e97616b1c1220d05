/*
 * Feeds JSON to the config center through Publess.put under the key saf_biz_config and checks the
 * flags that SAFBizConfigManager derives from it. observeState is called first so that later puts
 * reach the manager. Each put then replaces the whole config, and a key that is missing or
 * unreadable falls back to its default.
 */
package com.yy.core.ui.widget.photo.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.configcenter.Publess;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SAFBizConfigManagerTest {

    private static void serve(String json) {
        Publess.put(SAFBizConfig.class, Collections.singletonMap("saf_biz_config", json));
    }

    @Test
    public void pulledConfigDrivesFlagsAndMasterSwitch() {
        // is_merge_single_select arrives as the string "true" and still reads as on; the absent
        // separate-video key reads as on by default.
        serve("{\"enable\":true,\"feedback_switch\":false,\"is_merge_single_select\":\"true\"}");
        SAFBizConfigManager.INSTANCE.observeState();

        assertTrue(SAFBizConfigManager.isMergeSingleSelectEnabled());
        assertTrue(SAFBizConfigManager.isSeparateVideoImageAtAlbumEnabled());
        assertFalse(SAFBizConfigManager.isFeedbackSwitchEnabled());

        // A later config replaces the whole value; the master switch turns every flag off.
        serve("{\"enable\":0}");
        // A numeric 0 counts as false for enable.
        assertFalse(SAFBizConfigManager.INSTANCE.isEnabled());
        assertFalse(SAFBizConfigManager.isMergeSingleSelectWebEnabled());

        // Keys that are missing or unreadable keep the default (on).
        serve("{\"enable\":{\"x\":1}}");
        // The object under enable can't be read, so the master switch is back on; feedback_switch,
        // set false two configs earlier, is absent here and reads as on again.
        assertTrue(SAFBizConfigManager.isFeedbackSwitchEnabled());
    }
}
