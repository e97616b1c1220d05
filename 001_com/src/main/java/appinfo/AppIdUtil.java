package appinfo;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.dreamer.baseapi.common.AppInjects;

/**
 * The app id sent with requests, as the app's MobileInfo gives it ("" when none is registered).
 */
public final class AppIdUtil {

    private AppIdUtil() {
    }

    public static String getAppId() {
        AppInjects.MobileInfo info = DartsApi.getDartsNullable(AppInjects.MobileInfo.class);
        return info == null ? "" : info.appId();
    }
}
