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
}
