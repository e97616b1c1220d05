/*
 * Checks two rules used by the home page. CategoryRepository stores the selected top category per
 * main-page key and falls back to Entertainment. PopularityFormatter shortens counts to 万 and 亿.
 */
package com.yy.dreamer.homenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.core.home.bean.CategoryType;
import com.yy.mobile.config.BasicConfig;
import com.yy.peiwan.util.PopularityFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import category.CategoryRepository;

/** Rules under the home top tabs (saved category) and the room cards (popularity text). */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Test
    public void selectedCategoryIsRememberedPerMainPage() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        CategoryRepository repo = CategoryRepository.INSTANCE;
        // Before any changeTop call, the repository reports a first launch and the default
        // category Entertainment.
        assertTrue(repo.isFirstLaunch());
        assertEquals(CategoryType.Entertainment, repo.getType("main"));

        // Category id 11 maps to OuYuTab. It is stored only under "main", so "other" keeps the
        // default.
        repo.changeTop("main", "mainTabSelect_ouyu", 11);
        assertFalse(repo.isFirstLaunch());
        assertEquals(CategoryType.OuYuTab, repo.getType("main"));
        assertEquals(CategoryType.Entertainment, repo.getType("other"));

        // An id no category has falls back to Entertainment.
        repo.changeTop("main", "unknown", 99);
        assertEquals(CategoryType.Entertainment, repo.getType("main"));
    }

    @Test
    public void popularityIsShortenedInWanAndYi() {
        // Counts below 10000 stay as plain digits.
        assertEquals("9999", PopularityFormatter.format(9999));
        assertEquals("1万", PopularityFormatter.format(10000));
        // 12999 gives 1.2999万, which shows as 1.2万: the extra digit is dropped, not rounded up to
        // 1.3.
        assertEquals("1.2万", PopularityFormatter.format(12999));
        // 150,000,000 divided by 100,000,000 is 1.5, which shows as 1.5亿.
        assertEquals("1.5亿", PopularityFormatter.format(150_000_000));
    }
}
