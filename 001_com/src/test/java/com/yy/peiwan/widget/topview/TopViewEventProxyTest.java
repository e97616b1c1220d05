/*
 * Checks that TopViewEventProxy forwards login and logout events from the default EventBus to its
 * bound target, and only while that target is bound. A second bind is ignored while a target is
 * bound. In a non-debuggable build, an exception thrown by a handler does not stop later events
 * from being delivered.
 */
package com.yy.peiwan.widget.topview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import auth.LoginSucceedEvent;
import auth.LogoutEventArgs;

@RunWith(RobolectricTestRunner.class)
public class TopViewEventProxyTest {

    /**
     * Target that records each call, and throws for a negative uid after recording it.
     */
    private static class Target implements TopViewEventTarget {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onLoginSucceed(LoginSucceedEvent event) {
            calls.add("login:" + event.getUid());
            if (event.getUid() < 0) {
                throw new IllegalStateException("bad uid");
            }
        }

        @Override
        public void onReceiveLogoutEventArgs(LogoutEventArgs event) {
            calls.add("logout");
        }
    }

    /**
     * Posts on the default bus, then runs the main looper's pending tasks so the handlers have run
     * before this returns.
     */
    private static void post(Object event) {
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deliversToBoundTargetOnlyWhileBound() {
        // Release builds only report a handler error; debug builds rethrow it.
        BasicConfig.getInstance().setDebuggable(false);
        Target first = new Target();
        Target second = new Target();
        TopViewEventProxy proxy = new TopViewEventProxy();

        // Posted before any bind, so no target sees uid 1.
        post(new LoginSucceedEvent(1L));
        proxy.bindEvent(first);
        // Ignored: first stays bound and second receives nothing.
        proxy.bindEvent(second);
        post(new LoginSucceedEvent(7L));
        // A throwing handler is reported, and the stream keeps delivering.
        post(new LoginSucceedEvent(-1L));
        post(new LogoutEventArgs());
        // After unbinding, the second logout is not delivered.
        proxy.unBindEvent();
        post(new LogoutEventArgs());

        List<String> expected = new ArrayList<>();
        expected.add("login:7");
        // The call was recorded before the handler threw, so it still appears.
        expected.add("login:-1");
        expected.add("logout");
        assertEquals(expected, first.calls);
        assertEquals(0, second.calls.size());
    }
}
