// Stand-in for the Small plugin framework (com.yy.android.small), not available: with no plugin
// resources, an activity's resources need no update.
package com.yy.android.small.util;

import android.app.Activity;
import android.content.res.Resources;

public final class ReflectAccelerator {

    private ReflectAccelerator() {
    }

    public static void updateActivityResource(Activity activity, Resources resources) {
    }
}
