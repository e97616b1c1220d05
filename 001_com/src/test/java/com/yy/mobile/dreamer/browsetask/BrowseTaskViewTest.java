/*
 * Checks the browse-task countdown view and the pendant provider that wraps it. A drag starts the
 * countdown; once scrolling goes idle, the view stops after about a second, calls the progress
 * stop listener and shows one second less. The provider builds the view through createProvider,
 * keeps it after setTaskView, and moves it left when the first drag arrives.
 */
package com.yy.mobile.dreamer.browsetask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.dreamer.R;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;
import test.dreamer.mobile.pendantview.PendantItem;

@RunWith(RobolectricTestRunner.class)
public class BrowseTaskViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void countdownStartsOnScrollAndPausesAfterAnIdleSecond() throws Exception {
        BrowseTaskView view = new BrowseTaskView(app, null, 0, "");
        AtomicInteger stops = new AtomicInteger();
        view.setProgressStopListener(() -> {
            // The listener is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
            stops.incrementAndGet();
            return Unit.INSTANCE;
        });
        // With a maximum of 15, the tip shows the full 15 seconds before any scroll.
        view.setMax(15);
        TextView tips = view.findViewById(R.id.tips_text);
        assertEquals("浏览\n15s", tips.getText().toString());
        assertFalse(view.isFinished());

        RecyclerView rv = new RecyclerView(app);
        view.onRecyclerScrollStateChanged(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        view.onRecyclerScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        // A real sleep past one second is needed, and then the main looper is run forward 100 ms
        // so posted callbacks fire; 15 - 1 leaves 14 on the tip after exactly one stop.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, stops.get());
        assertEquals("浏览\n14s", tips.getText().toString());
        assertFalse(view.isFinished());
    }

    @Test
    public void pendantProviderSlidesOutOnFirstScrollAndForwardsToItsViews() {
        BrowseTaskPendantProvider provider = new BrowseTaskPendantProvider(10, () -> Unit.INSTANCE, "");
        assertFalse(provider.areAllTasksDone());
        BrowseTaskView view = (BrowseTaskView) provider.createProvider(app, true)
                .getView(new FrameLayout(app), 0, new PendantItem("p"));
        provider.setTaskView(view);
        // Setting the view alone does not count as finishing any task.
        assertFalse(provider.areAllTasksDone());
        TextView tips = view.findViewById(R.id.tips_text);
        assertEquals("浏览\n10s", tips.getText().toString());

        provider.onRecyclerScrollStateChanged(new RecyclerView(app), RecyclerView.SCROLL_STATE_DRAGGING);
        // Running the main looper for 600 ms lets the posted work advance far enough that
        // translationX is negative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.getTranslationX() < 0);
        assertSame(view, provider.getTaskView());
    }
}
