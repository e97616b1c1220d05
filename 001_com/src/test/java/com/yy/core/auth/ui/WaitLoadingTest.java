/*
 * Tests the WaitLoading dialog's view setup by inflating its layout and calling onViewCreated by
 * hand, then checks the message the LoadingView shows and the dialog's cancel settings.
 */
package com.yy.core.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.yy.dreamer.R;
import com.yy.peiwan.baseui.widget.view.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The waiting dialog shows its "msg" argument and only Back cancels it. (The dialog is not
 * shown through a FragmentManager here: the AndroidX AAR resources, e.g. androidx.lifecycle's
 * R.id, are not in the test build.)
 */
@RunWith(RobolectricTestRunner.class)
public class WaitLoadingTest {

    @Test
    public void showsMessageFromArguments() {
        WaitLoading loading = new WaitLoading();
        Bundle args = new Bundle();
        args.putString("msg", "wait");
        loading.setArguments(args);
        // The layout is inflated outside any fragment lifecycle, so onViewCreated is invoked
        // directly on the inflated root.
        View content = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(loading.getLayoutId(), null, false);

        loading.onViewCreated(content, null);

        // The LoadingView is found under R.id.w_ew_d; its message must equal the "msg" argument
        // set above.
        LoadingView view = content.findViewById(R.id.w_ew_d);
        assertEquals("wait", view.getMessage().toString());
    }

    @Test
    public void withoutMessageOnlyTheSpinnerShows() {
        WaitLoading loading = new WaitLoading();
        View content = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(loading.getLayoutId(), null, false);
        loading.onViewCreated(content, null);
        LoadingView view = content.findViewById(R.id.w_ew_d);
        // With no arguments the LoadingView's second child is GONE.
        assertEquals(View.GONE, view.getChildAt(1).getVisibility());
    }

    @Test
    public void backCancelsButOutsideTouchDoesNot() {
        // createConfig is read without showing the dialog: cancelable is true while cancel on
        // outside touch is false.
        BootsRxBaseDialog.DialogConfig config = new WaitLoading().createConfig();
        assertTrue(config.getCancelable());
        assertFalse(config.getCancelOnTouchOutside());
    }
}
