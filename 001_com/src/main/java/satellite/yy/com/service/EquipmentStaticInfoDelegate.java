package satellite.yy.com.service;

/**
 * Device facts that do not change while the app runs.
 */
public interface EquipmentStaticInfoDelegate {

    String getBrand();

    String getDeviceModel();

    String getSystemVersion();

    String getScreenWidth();

    String getScreenHeight();

    String getPcSite();
}
