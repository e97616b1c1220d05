/*
 * Checks the home page state parts. A builder seeded from a previous state copies every field and
 * changes only what is set. The template id reducer returns the same state object for an unchanged
 * value and a new one otherwise. The shared HomePageStore starts from defaults and applies
 * dispatched actions.
 */
package com.yy.mobile.plugin.homeapi.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.plugin.homeapi.store.action.HomePageState_TemplateIdAction;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_unreadNumForImAction;
import com.yy.mobile.plugin.homeapi.store.action.HomePageState_YoungDialogFinishedAction;
import com.yy.mobile.plugin.homeapi.store.reduce.HomePageState_TemplateIdReduce;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomePageStoreTest {

    @Test
    public void builderFromPreviousChangesOnlyTheSetField() {
        HomePageState prev = new HomePageState.Builder()
                .setUnreadNumForIm(4).setViewPagerCurItem(2).setYoungDialogFinished(true).createState();
        // Template id 3 is the only change; unread count 4, pager item 2 and the finished flag all
        // come from prev.
        HomePageState next = new HomePageState.Builder(prev).setTemplateId(3).createState();
        assertEquals(3, next.getTemplateId());
        assertEquals(4, next.getUnreadNumForIm());
        assertEquals(2, next.getViewPagerCurItem());
        assertTrue(next.isYoungDialogFinished());
    }

    @Test
    public void reducerKeepsTheSameStateForAnUnchangedValue() {
        HomePageState state = new HomePageState.Builder().setTemplateId(5).createState();
        HomePageState_TemplateIdReduce reduce = new HomePageState_TemplateIdReduce();
        // An equal id of 5 returns the very instance passed in, as assertSame checks, while id 6
        // builds a new state.
        assertSame(state, reduce.applyTemplateId(new HomePageState_TemplateIdAction(5), state));
        assertEquals(6, reduce.applyTemplateId(new HomePageState_TemplateIdAction(6), state).getTemplateId());
    }

    @Test
    public void storeAppliesDispatchedActions() {
        // HomePageStore is a single shared instance, so it is initialised here with no middleware
        // before its defaults are read. Those defaults are template id 0, no location cache and
        // the finished flag false.
        HomePageStore.INSTANCE.initDefaultState(Collections.emptyList());
        HomePageState initial = HomePageStore.INSTANCE.getState();
        assertEquals(0, initial.getTemplateId());
        assertNull(initial.getLocationCache());
        assertFalse(initial.isYoungDialogFinished());

        HomePageStore.INSTANCE.dispatch(new HomePageState_unreadNumForImAction(9));
        HomePageStore.INSTANCE.dispatch(new HomePageState_YoungDialogFinishedAction(true));
        assertEquals(9, HomePageStore.INSTANCE.getState().getUnreadNumForIm());
        assertTrue(HomePageStore.INSTANCE.getState().isYoungDialogFinished());
    }
}
