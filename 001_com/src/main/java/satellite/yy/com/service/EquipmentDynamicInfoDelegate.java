package satellite.yy.com.service;

/**
 * Device facts that change while the app runs.
 */
public interface EquipmentDynamicInfoDelegate {

    String getIspInfo();

    String getNetInfo();

    String getRuntimeInfo();

    String getMemory();

    String getCpu();
}
