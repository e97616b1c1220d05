/*
 * Builds a ReaderToolbar and attaches a listener that records each callback as a string. Three
 * button types are added in an order unlike the display order, the buttons are rebuilt, and
 * children are clicked to see which actions arrive, and in what order.
 */
package com.tencent.mtt.filereader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.mtt.miniqb.basemodule.guid.AppContext;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reader toolbar builds its buttons in display order, and a tap reaches the reader's actions. */
@RunWith(RobolectricTestRunner.class)
public class ReaderToolbarTest {
    private final List<String> actions = new ArrayList<>();

    @Test
    public void buttonsInOrderAndTapsReachTheActions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity.getApplicationContext());
        ResourceLoader.init(activity.getApplicationContext(), null);
        ReaderToolbar toolbar = new ReaderToolbar(activity);
        toolbar.setListener(new ReaderToolbar.ToolbarActions() {
            public void onOpen() { actions.add("open"); }
            public void onShare() { actions.add("share"); }
            public void onFavorite() { actions.add("favorite"); }
            public void onClose() { actions.add("close"); }
            public void onToggle(int itemID) { actions.add("toggle " + itemID); }
            public void onRefresh() { actions.add("refresh"); }
            public void onSelect(int index) { actions.add("select " + index); }
        });
        // Types are added as 64, 4, 1; rebuildButtons lays out the known ones in its own order,
        // not in insertion order.
        toolbar.addButtonType(64);
        toolbar.addButtonType(4);
        toolbar.addButtonType(1);
        toolbar.rebuildButtons();

        // type 1 is not among the toolbar's buttons; 4 (fit screen, labelled) comes before 64 (save)
        assertEquals(2, toolbar.getChildCount());
        // The first child is the fit-screen button, and its click reports toggle with its type, 4.
        toolbar.getChildAt(0).performClick();
        ((ViewGroup) toolbar.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("[toggle 4, close]", actions.toString());
    }
}
