package satellite.yy.com.service;

import android.content.res.Resources;
import android.os.Build;

/**
 * Built-in static info: read from {@link Build} and the system display metrics.
 */
public class EquipmentStaticInnerDelegate implements EquipmentStaticInfoDelegate {

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getScreenWidth() {
        return String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    @Override
    public String getScreenHeight() {
        return String.valueOf(Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    /**
     * A phone has no PC site.
     */
    @Override
    public String getPcSite() {
        return "";
    }
}
