// Stand-in for the home plugin's HomeGrayConfig (the plugin is not in this build): no gray rollout,
// the default category is Entertainment, the gray key is the app's ("zw_homeGray", as ZwFunApiImpl gives), the teenager hooks do nothing
// and the half-screen login dialog is the full login page.
package homeconfig;

import android.app.Activity;

import com.yy.core.home.bean.CategoryType;

public class LocalHomeGrayConfig implements HomeGrayConfig {
    @Override
    public CategoryType getDefaultCateGoryType() {
        return CategoryType.Entertainment;
    }

    @Override
    public void onTeenagerResume(Activity activity) {
    }

    @Override
    public void onTeenagerGone(Activity activity) {
    }

    @Override
    public String getHomeGrayKey() {
        return "zw_homeGray";
    }

    @Override
    public void showLoginHalfDialog(String src) {
        Activity top = com.yy.peiwan.util.GlobleActivityManager.INSTANCE.getLifeCallback().getTopActivity();
        if (top != null) {
            com.yy.dreamer.login.LoginLauncher.launch(top, false, true);
        }
    }
}
