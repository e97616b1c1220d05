/*
 * Launches PrivacyDetailActivity with an address in INTENT_URI. Through the WebView shadow, it
 * reads which URL was loaded and the text appended to the user agent. It also checks that a click
 * on w_aw_gw_u finishes the activity.
 */
package com.yy.dreamer.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.yy.dreamer.R;
import com.yy.dreamer.splash.webview.PrivacyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The privacy detail page loads the given address with the app's user agent and closes on back. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDetailActivityTest {

    @Test
    public void loadsTheAddressAndClosesOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyDetailActivity.class)
                .putExtra(PrivacyDetailActivity.INTENT_URI, "https://privacy.example/policy");
        // setup() runs create, start and resume, so the WebView has been configured and its load
        // issued before the asserts.
        ActivityController<PrivacyDetailActivity> controller =
                Robolectric.buildActivity(PrivacyDetailActivity.class, intent).setup();
        PrivacyDetailActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.w_aw_gw_w);

        // The shadow records the last URL passed to the WebView's load call, so no network is
        // involved.
        assertEquals("https://privacy.example/policy", shadowOf(webView).getLastLoadedUrl());
        // Only the ending is compared, so the default user agent in front of the appended text can
        // be anything.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" Peiwan,YY(ClientVersion:5.5.1,ClientVerCode:26088)"));

        activity.findViewById(R.id.w_aw_gw_u).performClick();
        assertTrue(activity.isFinishing());
    }
}
