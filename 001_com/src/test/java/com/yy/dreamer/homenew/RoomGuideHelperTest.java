/*
 * Drives RoomGuideHelper against a recording RoomGuidePopManager registered in ServiceLocator and
 * a real TouchCountDownFrameLayout. On resume the helper is expected to set up the manager and arm
 * the layout's countdown. When the countdown runs out on the main looper, the manager is asked to
 * show once and the countdown is disarmed. A manager that reports today's guide as shown, or a
 * hidden fragment, stops that request. The registration and SmallSetUpManager's active flag are
 * static, so tearDown resets both.
 */
package com.yy.dreamer.homenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yy.dreamer.host.SmallSetUpManager;
import com.yy.peiwan.widget.TouchCountDownFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import popup.RoomGuidePopManager;
import service.ServiceLocator;

/** The room guide is asked for once the user leaves the home page untouched. */
@RunWith(RobolectricTestRunner.class)
public class RoomGuideHelperTest {

    /**
     * Records calls instead of showing anything: setUp flips a flag, tryToShowDialog counts, and
     * the test sets todayShowed itself.
     */
    static class Manager implements RoomGuidePopManager {
        boolean setUp;
        boolean todayShowed;
        int shown;

        public boolean isSetUp() { return setUp; }
        public void setUp() { setUp = true; }
        public boolean isTodayShowed() { return todayShowed; }
        public void tryToShowDialog(Activity activity) { shown++; }
        public void hideDialog() { }
        public void onDestroy() { }
    }

    @After
    public void tearDown() {
        ServiceLocator.unregister(RoomGuidePopManager.class);
        SmallSetUpManager.setActive(false);
    }

    @Test
    public void countdownAfterResumeShowsGuideUnlessHidden() {
        SmallSetUpManager.setActive(true);
        Manager manager = new Manager();
        ServiceLocator.register(RoomGuidePopManager.class, manager);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow adds the fragment synchronously, so it is attached before the helper reads it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        TouchCountDownFrameLayout layout = new TouchCountDownFrameLayout(activity);
        activity.setContentView(layout);
        // The supplier hands the helper the same layout that is set as the content view.
        RoomGuideHelper helper = new RoomGuideHelper(fragment, () -> layout);
        helper.init();

        helper.onResume();
        assertTrue(manager.isSetUp());
        assertTrue(layout.getNeedCountDown());
        // Advancing the main looper by exactly COUNT_DOWN_MS fires the countdown without any real
        // waiting.
        ShadowLooper.idleMainLooper(TouchCountDownFrameLayout.COUNT_DOWN_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, manager.shown);
        assertFalse(layout.getNeedCountDown());

        // Once today's guide is marked shown, a further resume must not arm the countdown again.
        manager.todayShowed = true;
        helper.onResume();
        assertFalse(layout.getNeedCountDown());

        // commitNow applies the hide at once, and onTryToShow must then leave the show count at 1.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        helper.onTryToShow();
        assertEquals(1, manager.shown);
    }

    @Test
    public void inactivePluginGivesNoManager() {
        // SmallSetUpManager stays inactive here, as tearDown left it, and the layout supplier
        // returns null; in that state isTodayShowed must come back false.
        ServiceLocator.register(RoomGuidePopManager.class, new Manager());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomGuideHelper helper = new RoomGuideHelper(new Fragment(), () -> null);
        assertFalse(helper.isTodayShowed());
    }
}
