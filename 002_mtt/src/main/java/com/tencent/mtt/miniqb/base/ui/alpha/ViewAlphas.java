/*
 * Clamps an alpha value to the range 0 to 1 and applies it to a view. When Transform3DAnimation
 * reports a pre-Honeycomb platform, the value goes through that class's per-view wrapper;
 * otherwise it goes straight to View.setAlpha. A static block also picks an AlphaImpl subclass
 * once, at class load, from the SDK level.
 */
package com.tencent.mtt.miniqb.base.ui.alpha;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import com.tencent.mtt.miniqb.base.ui.common.Transform3DAnimation;

@SuppressLint("NewApi")
public final class ViewAlphas {

    interface AlphaImpl {

    }

    private static AlphaImpl implementation;

    static {
        final int ver = Build.VERSION.SDK_INT;

        // The checks run from the newest SDK level down, so each device gets the class for the
        // highest level it meets.
        if (ver >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            implementation = new Api17Alpha();
        } else if (ver >= Build.VERSION_CODES.JELLY_BEAN) {
            implementation = new Api16Alpha();
        } else if (ver >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            implementation = new Api14Alpha();
        } else if (ver >= Build.VERSION_CODES.HONEYCOMB) {
            implementation = new Api11Alpha();
        } else if (ver >= Build.VERSION_CODES.GINGERBREAD) {
            implementation = new Api9Alpha();
        } else {
            implementation = new BaseAlpha();
        }
    }

    public static void setAlpha(View view, float alpha) {
        // A null view is ignored without error.
        if (view != null) {
            // Out-of-range values are pinned to the nearest bound, so 1.4 becomes 1 and -0.2
            // becomes 0.
            alpha = (alpha < 0) ? 0 : (alpha > 1 ? 1 : alpha);
            if (Transform3DAnimation.isPreHoneycomb) {
                Transform3DAnimation.attachTo(view).setAlpha(alpha);
            } else {
                DirectAlpha.setAlpha(view, alpha);
            }
        }
    }

    static class BaseAlpha implements AlphaImpl {

    }

    static class Api9Alpha extends BaseAlpha {

    }

    static class Api11Alpha extends Api9Alpha {

    }

    static class Api14Alpha extends Api9Alpha {

    }

    @SuppressLint("NewApi")
    static class Api16Alpha extends Api14Alpha {

    }

    static class Api17Alpha extends Api16Alpha {

    }

    private static final class DirectAlpha {

        /**
         * View.setAlpha exists only from API 11, and this is called only when the pre-Honeycomb
         * flag is false.
         */
        static void setAlpha(View view, float alpha) {
            view.setAlpha(alpha);
        }
    }
}
