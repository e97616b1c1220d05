/*
 * Builds identifiers that locate a view: a slash-separated path of class names and child positions
 * from the root down to the view, and the name of the activity showing it. The activity lookup
 * tries the view's context itself, then the base context of a wrapper, then the top running task.
 */
package satellite.yy.com.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import satellite.yy.log.SLog;

public class AutoUtil {

    /**
     * Each pass prepends "Class[position]" for the current view and climbs to its parent. Example:
     * a TextView at index 2 in a LinearLayout that is child 0 of a FrameLayout whose parent is not
     * a View gives "FrameLayout/LinearLayout[0]/TextView[2]".
     */
    public static String getViewPath(View view) {
        StringBuilder sb = new StringBuilder();
        String path = view.getClass().getSimpleName();
        do {
            view.getId();
            int depth = 0;
            if (view.getParent() instanceof RecyclerView) {
                // An unbound child yields RecyclerView.NO_POSITION (-1), which goes into the path
                // as is.
                depth = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
            } else if (view.getParent() instanceof AdapterView) {
                depth = ((AdapterView) view.getParent()).getPositionForView(view);
            } else if (view.getParent() instanceof ViewPager) {
                // For a ViewPager this is the page currently shown, not this child's own index.
                depth = ((ViewPager) view.getParent()).getCurrentItem();
            } else if (view.getParent() instanceof ViewGroup) {
                depth = ((ViewGroup) view.getParent()).indexOfChild(view);
            }
            sb.insert(0, "]");
            sb.insert(0, depth);
            sb.insert(0, "[");
            sb.insert(0, path);

            view = (ViewGroup) view.getParent();
            if (view != null) {
                path = view.getClass().getSimpleName();
            }
            // The separator is prepended after each segment, so the root name added after the loop
            // joins with "/".
            sb.insert(0, "/");
        } while (view != null && view.getParent() instanceof View);

        // The root gets no position, as nothing above it is inspected.
        sb.insert(0, path);

        return sb.toString();
    }

    /**
     * Returns "#entryName", or "" when the id has no resource entry.
     */
    private static String getResourceName(Context context, int id) {
        String idName = "";
        try {
            idName = context.getResources().getResourceEntryName(id);
            return "#" + idName;
        } catch (Exception e) {
            SLog.error("AutoUtil", "getResourceId e " + e);
        }
        return idName;
    }

    /**
     * Returns "" for a context that is neither an Activity nor a ContextWrapper, and null when the
     * running-task fallback finds no task.
     */
    public static String getActivityName(View view) {
        Context context = view.getContext();
        String activityName = "";

        if (context instanceof Activity) {
            activityName = context.getClass().getCanonicalName();
        } else if (context instanceof ContextWrapper) {
            Activity hostActivity = getHostActivity(context);
            if (hostActivity != null) {
                activityName = hostActivity.getClass().getCanonicalName();
            } else {
                activityName = getTopActivityName(context);
            }
        }

        return activityName;
    }

    /**
     * Unwraps only one level of ContextWrapper.
     */
    private static Activity getHostActivity(Context context) {
        Context baseContext = ((ContextWrapper) context).getBaseContext();
        if (baseContext instanceof Activity) {
            return (Activity) baseContext;
        }

        return null;
    }

    private static String getTopActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        if (runningTaskInfoList != null && !runningTaskInfoList.isEmpty()) {
            ComponentName componentName = runningTaskInfoList.get(0).topActivity;
            // The short name is relative to the package, so it may start with ".".
            return componentName.getShortClassName();
        }
        return null;
    }
}
