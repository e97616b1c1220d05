package homeconfig;

import android.app.Activity;

import com.yy.core.home.bean.CategoryType;

/**
 * Home page gray (staged rollout) settings and the teenager-mode hooks of the home plugin.
 */
public interface HomeGrayConfig {
    CategoryType getDefaultCateGoryType();

    void onTeenagerResume(Activity activity);

    void onTeenagerGone(Activity activity);

    String getHomeGrayKey();

    /** Shows the half-screen login dialog (src: who asked); a config without one shows nothing. */
    default void showLoginHalfDialog(String src) {
    }
}
