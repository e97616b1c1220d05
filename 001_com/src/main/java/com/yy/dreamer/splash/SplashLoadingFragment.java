/*
 * Shows a centered ProgressBar. Between onResume and onPause it polls the listener on the main
 * thread through one Runnable that posts itself again. Each run asks can2End(): while that is
 * false, the Runnable is posted again CHECK_INTERVAL later. Once it is true, theEnd() is called
 * unless the ended flag shows it was already called. Pausing removes the pending check, and
 * resuming posts it again.
 */
package com.yy.dreamer.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Loading view shown by SplashActivity while UrgentRun is not done. While resumed it asks the
 * listener every CHECK_INTERVAL ms whether loading may end and calls theEnd() once when it may.
 */
public class SplashLoadingFragment extends Fragment {

    private static final long CHECK_INTERVAL = 100;

    public interface LoadingListener {
        void theEnd();

        boolean can2End();
    }

    private LoadingListener loadingListener;
    /**
     * Keeps theEnd() from being called twice for the same listener; setLoadingListener clears it,
     * so a newly set listener can be ended again.
     */
    private boolean ended;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable checkEnd = new Runnable() {
        @Override
        public void run() {
            // After ending, the check is not posted again, so polling stops until the next
            // onResume. With no listener the check is false, and polling goes on every 100 ms
            // until one is set and allows the end.
            if (endLoadingImmediately()) {
                if (!ended) {
                    ended = true;
                    loadingListener.theEnd();
                }
            } else {
                handler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    };

    public static SplashLoadingFragment newInstance() {
        return new SplashLoadingFragment();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
        ended = false;
    }

    /**
     * True when the listener allows loading to end now.
     */
    public boolean endLoadingImmediately() {
        return loadingListener != null && loadingListener.can2End();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted rather than run directly, so the first check runs after onResume has returned.
        handler.post(checkEnd);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(checkEnd);
    }
}
