/*
 * Checks ShortcutHelper against Robolectric's ShortcutManager. createShortcut pins one shortcut
 * whose label and intent data come from its arguments. isShortcutExist matches the intent data
 * string exactly. An empty label pins nothing.
 */
package com.tencent.mtt.miniqb.basemodule.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A home-screen shortcut that reopens a URL in the mid-page, and asking for it later. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {
    @Test
    public void createdShortcutIsFoundByItsIntentString() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected data string is this fixed prefix with the page URL appended unencoded.
        String intentString = "mttbrowser://miniqb/ch=icon?url=http://news.example/a";
        // Nothing is pinned yet, so the lookup is false before creation.
        assertFalse(ShortcutHelper.isShortcutExist(context, intentString));

        ShortcutHelper.createShortcut(context, "News", "http://news.example/a", null);

        List<ShortcutInfo> pinned = context.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("News", pinned.get(0).getShortLabel().toString());
        // The pinned intent's data string must equal the string isShortcutExist is later asked
        // about.
        assertEquals(intentString, pinned.get(0).getIntent().getDataString());
        assertTrue(ShortcutHelper.isShortcutExist(context, intentString));
        // A longer string is not found, so the match is exact and not by prefix.
        assertFalse(ShortcutHelper.isShortcutExist(context, intentString + "x"));
    }

    @Test
    public void emptyLabelCreatesNothing() {
        Context context = RuntimeEnvironment.getApplication();
        ShortcutHelper.createShortcut(context, "", "http://news.example/b", null);
        // The pinned list stays empty.
        assertTrue(context.getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
    }
}
