/*
 * Reads a sampling switch from an A/B testing SDK that is reached by reflection, using a layer key
 * built from the app id. getSampleSwitch caches the action value it reads in a static field, and
 * isSampleEnabled later answers from that field without querying again.
 */
package satellite.yy.com.utils;

import java.lang.reflect.Method;

import org.json.JSONObject;

import satellite.yy.com.lifecycle.ISatelliteContext;
import satellite.yy.log.SLog;

public class ABTestUtil {

    /**
     * Starts at 0, so isSampleEnabled returns true before any read succeeds; a failed read keeps
     * the previous value.
     */
    private static int sampleAction;
    public static final String REPORT_KEY_SUFFIX = "_satellite_report_key";
    //主key
    public static final String ACTION_KEY = "action";

    //action 为 0 时返回 true，非 0 时返回 false；未配置 action 或出错时默认返回 true
    public static boolean getSampleSwitch(ISatelliteContext satelliteContext) {
        boolean sampleSwitch = true;
        try {
            Class YYABTestSDK = Class.forName("com.yy.abtest.YYABTestSDK");
            Method method = YYABTestSDK.getDeclaredMethod("getLayerInstance");
            method.setAccessible(true);
            Object ab_db = method.invoke(YYABTestSDK);
            Class YYABTestClient = Class.forName("com.yy.abtest.core.YYABTestClient");
            Method method2 = YYABTestClient.getDeclaredMethod("getLayerConfig", String.class);
            // The layer key is the app id followed by REPORT_KEY_SUFFIX, e.g. id "x" gives
            // "x_satellite_report_key".
            Object runResult = method2.invoke(ab_db, satelliteContext.getAppId() + REPORT_KEY_SUFFIX);
            // A null or non-JSONObject result throws here or at has(), and the catch leaves
            // sampleSwitch true.
            JSONObject result = (JSONObject) runResult;
            SLog.info("ABTestUtil", "getSampleSwitch result : " + runResult);
            if (result.has(ACTION_KEY)) {
                sampleSwitch = true;
                // A value getInt cannot convert throws, so the switch falls back to true.
                sampleAction = result.getInt(ACTION_KEY);
                if (sampleAction != 0) {
                    sampleSwitch = false;
                }
            } else {
                sampleSwitch = true;
            }
        } catch (Exception e) {
            SLog.info("ABTestUtil", "getSampleSwitch exception : " + e);
        }
        return sampleSwitch;
    }

    public static boolean isSampleEnabled() {
        return sampleAction == 0 ? true : false;
    }
}
