/*
 * Reads and writes NoticeHelper's string-valued notice switches. A key never written reads as
 * "true", and a written value reads back unchanged. isVoiceEnabled follows the value stored under
 * voice_switch and is on by default.
 */
package com.yy.dreamer.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Message-notice switches kept in the notice cache. */
@RunWith(RobolectricTestRunner.class)
public class NoticeHelperTest {

    @Test
    public void storedSwitchesReadBackAndUnsetOnesAreOn() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("true", NoticeHelper.getMsgNoticeSetting(context, "unknown"));
        assertTrue(NoticeHelper.isVoiceEnabled(context));

        // Values are strings, so "false" is written and read back as text, not as a boolean.
        NoticeHelper.updateMsgNoticeSetting(context, "k", "false");
        assertEquals("false", NoticeHelper.getMsgNoticeSetting(context, "k"));

        NoticeHelper.updateMsgNoticeSetting(context, "voice_switch", "false");
        assertFalse(NoticeHelper.isVoiceEnabled(context));
    }
}
