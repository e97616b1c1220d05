package com.tencent.mtt.miniqb.base.ui.ImageEdit.TextNotes;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dragging a text note moves it with the finger; a jump of more than 30 px is ignored. */
@RunWith(RobolectricTestRunner.class)
public class DragHelperTest {
    private static MotionEvent event(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    @Test
    public void noteFollowsSmallMovesAndSkipsJumps() {
        View note = new View(RuntimeEnvironment.getApplication());
        View owner = new View(RuntimeEnvironment.getApplication());
        DragHelper helper = new DragHelper(owner);

        helper.handleDrag(note, event(MotionEvent.ACTION_DOWN, 100f, 100f));
        helper.handleDrag(note, event(MotionEvent.ACTION_MOVE, 110f, 105f));
        assertEquals(10f, note.getTranslationX(), 0.01f);
        assertEquals(5f, note.getTranslationY(), 0.01f);

        // 50 px back to the left in one event is a jump, in either direction.
        helper.handleDrag(note, event(MotionEvent.ACTION_MOVE, 60f, 105f));
        assertEquals(10f, note.getTranslationX(), 0.01f);
    }
}
