/*
 * Drives one registered ZwUiApi through the home screen setup in turn: filtering the top tab ids,
 * building the indicator and a title view, styling a two-tab strip, choosing which top view shows,
 * and colouring the tab bar. Text sizes are compared in pixels, so each expected sp value is
 * multiplied by the display's scaledDensity. The home_category preferences are cleared after the
 * test.
 */
package com.yy.mobile.dreamer.baseapi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyco.tablayout.SlidingTabLayout;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.dreamerframework$$$DartsFactory$$$proxy;
import com.yy.core.home.bean.CategoryType;
import com.yy.dreamer.R;
import com.yy.dreamer.base.widget.JiaYuPageIndicator;
import com.yy.mobile.config.BasicConfig;
import com.yy.peiwan.widget.topview.TopView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import category.CategoryRepository;
import dreamerapi.ZwUiApi;

/** The home look the registered ZwUiApi gives (top tabs, tab strip, top views, tab bar colour). */
@RunWith(RobolectricTestRunner.class)
public class ZwUiApiImplTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // commit writes the clear at once, so the next test starts with no stored category.
        context.getSharedPreferences("home_category", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void homeTabsStripAndTopViewsFollowTheAppLook() {
        BasicConfig.getInstance().setAppContext(context);
        DartsApi.init(new DartsFactory[]{new dreamerframework$$$DartsFactory$$$proxy()});
        ZwUiApi ui = DartsApi.getDartsNullable(ZwUiApi.class);
        // getTextSize returns pixels, so each sp size is scaled by this factor before comparison;
        // for example, 20sp is expected as 20 * scaledDensity.
        float sp = context.getResources().getDisplayMetrics().scaledDensity;

        // From ids 0 to 3, only 0 and 3 are kept, and they stay in input order.
        assertEquals(Arrays.asList(0, 3), ui.getTopTabIdList(new ArrayList<>(Arrays.asList(0, 1, 2, 3))));
        assertTrue(ui.getMagicIndicator(context) instanceof JiaYuPageIndicator);
        TextView title = (TextView) ui.getHomeMainTabTitle(context, "娱乐", 0);
        assertEquals("娱乐", title.getText().toString());
        assertEquals(20f * sp, title.getTextSize(), 0.01f);

        SlidingTabLayout strip = new SlidingTabLayout(context);
        // Two children give the strip two title views, at indexes 0 and 1, for the styling calls
        // below.
        strip.addView(new TextView(context));
        strip.addView(new TextView(context));
        ui.setTabStyle(strip, context);
        // After setTabStyle and then setTabTitleSize with index 1, title 1 is 20sp and bold, and
        // title 0 stays at 14sp in the w_dw_5 colour.
        ui.setTabTitleSize(1, strip);
        assertEquals(14f * sp, strip.getTitleView(0).getTextSize(), 0.01f);
        assertEquals(20f * sp, strip.getTitleView(1).getTextSize(), 0.01f);
        assertSame(Typeface.DEFAULT_BOLD, strip.getTitleView(1).getTypeface());
        assertEquals(ContextCompat.getColor(context, R.color.w_dw_5), strip.getTitleView(0).getCurrentTextColor());

        TopView game = new TopView(context);
        TopView chatRoom = new TopView(context);
        TopView ent = new TopView(context);
        // Index 1 shows only the chatRoom view and hides the other two, and afterwards the
        // repository reports ChatRoom as the type for main.
        ui.setTopView(game, chatRoom, ent, 1);
        assertEquals(View.GONE, game.getVisibility());
        assertEquals(View.VISIBLE, chatRoom.getVisibility());
        assertEquals(View.GONE, ent.getVisibility());
        assertEquals(CategoryType.ChatRoom, CategoryRepository.INSTANCE.getType("main"));

        View tabBar = new View(context);
        // The tab bar colour depends on the index: 5 gives w_ew_z and 3 gives w_vw_a, each set as
        // a ColorDrawable background.
        ui.updateTabBgColor(5, tabBar);
        assertEquals(ContextCompat.getColor(context, R.color.w_ew_z), ((ColorDrawable) tabBar.getBackground()).getColor());
        ui.updateTabBgColor(3, tabBar);
        assertEquals(ContextCompat.getColor(context, R.color.w_vw_a), ((ColorDrawable) tabBar.getBackground()).getColor());
    }
}
