package com.yy.peiwan.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

/**
 * Tracks the app's activities: the open ones in creation order, and the one in front.
 * With per-activity limits set, opening one more instance of a limited activity than allowed
 * finishes its oldest instance.
 */
public class ActivityLifeCallback implements Application.ActivityLifecycleCallbacks {

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> resumed;
    private final Map<String, Pair<Integer, String>> activityMaxSizes = new ConcurrentHashMap<>();

    /**
     * Activity class name to the most instances that may be open at once and the tip for it
     * (the config core's (maxSize, maxTips) pairs).
     */
    public void setActivityMaxSizes(Map<String, Pair<Integer, String>> maxSizes) {
        activityMaxSizes.clear();
        if (maxSizes != null) {
            activityMaxSizes.putAll(maxSizes);
        }
    }

    /**
     * The activity in front (last resumed and not yet paused), or null.
     */
    public synchronized Activity getCurrentActivity() {
        return resumed == null ? null : resumed.get();
    }

    /**
     * The most recently opened activity that is still open, or null.
     */
    public synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The activity in front, else the most recently opened one.
     */
    public Activity getCurrentTopActivity() {
        Activity current = getCurrentActivity();
        return current != null ? current : getTopActivity();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
        Pair<Integer, String> limit = activityMaxSizes.get(activity.getClass().getName());
        Integer max = limit == null ? null : limit.getFirst();
        if (max == null || max <= 0) {
            return;
        }
        List<Activity> same = new ArrayList<>();
        for (WeakReference<Activity> ref : activities) {
            Activity open = ref.get();
            if (open != null && !open.isFinishing() && open.getClass() == activity.getClass()) {
                same.add(open);
            }
        }
        for (int i = 0; i < same.size() - max; i++) {
            same.get(i).finish();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (resumed != null && resumed.get() == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity open = it.next().get();
            if (open == null || open == activity) {
                it.remove();
            }
        }
    }
}
