/*
 * Robolectric tests of thread naming and of the translucency helpers. The naming test fixes how a
 * prefix is joined to a name and when it is left off. The widget test expects each conversion call
 * to report a value to its callback.
 */
package com.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.baidu.searchbox.widget.SlideUtil;
import com.baidu.yy.mobile.pandora.base.LogInjectManager;
import com.baidu.yy.mobile.pandora.thread.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PandoraAndWidgetTest {

    @Test
    public void threadNamesGetPrefixOnce() {
        // The prefix comes first, joined to the name with '#'.
        assertEquals("pool#worker", ThreadUtils.makeThreadName("worker", "pool"));
        assertEquals("\u200bx", ThreadUtils.makeThreadName("\u200bx", "p"));
        // A null name yields the prefix alone.
        assertEquals("p", ThreadUtils.makeThreadName(null, "p"));
        // This only checks that the call does not throw with a null last argument.
        LogInjectManager.info("t", "m", 1, null);
    }

    @Test
    public void translucencyConversionAlwaysAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final Boolean[] translucent = new Boolean[1];
        SlideUtil.convertFromTranslucent(activity, t -> translucent[0] = t);
        // The check runs right after the call returns, so the callback must have been invoked
        // synchronously.
        assertNotNull(translucent[0]);
        // Cleared so the next assertion can only pass on convertToTranslucent's own answer.
        translucent[0] = null;
        SlideUtil.convertToTranslucent(activity, t -> translucent[0] = t);
        assertNotNull(translucent[0]);
    }
}
