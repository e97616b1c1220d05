/*
 * Checks SimpleQBDialog's back handling against a web view built as a dynamic proxy. canGoBack
 * answers from the test's field, and every other call is recorded by name and returns null. The
 * dialog gets a WebDownloadListener over that proxy and is shown before back is pressed.
 */
package com.tencent.mtt.midpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Back in the simple dialog goes back in its page while it can, then closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class SimpleQBDialogTest {
    private final List<String> calls = new ArrayList<>();
    private boolean canGoBack = true;

    @Test
    public void backGoesBackInThePageThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IX5WebViewBase webView = (IX5WebViewBase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IX5WebViewBase.class}, (proxy, m, args) -> {
                    if (m.getName().equals("canGoBack")) {
                        return canGoBack;
                    }
                    calls.add(m.getName());
                    return null;
                });
        SimpleQBDialog dialog = new SimpleQBDialog(activity, new WebDownloadListener(webView));
        dialog.show();

        // While canGoBack is true, back calls goBack on the web view and the dialog stays shown.
        dialog.onBackPressed();
        assertEquals("[goBack]", calls.toString());
        assertTrue(dialog.isShowing());

        canGoBack = false;
        // With canGoBack false, back dismisses the dialog instead.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }
}
