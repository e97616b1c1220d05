/*
 * Checks the device-info collector that wraps a static and a dynamic delegate. Static answers are
 * expected to be read once and reused, dynamic ones to be asked on every call, and a throwing
 * delegate to yield an empty string. The test delegates count their calls, so reuse or a repeat
 * call shows up as a changed return value. A second test builds the collector from a context alone
 * and compares it with the platform's own values.
 */
package satellite.yy.com.utils;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import satellite.yy.com.service.EquipmentDynamicInfoDelegate;
import satellite.yy.com.service.EquipmentStaticInfoDelegate;

/** Device info collection: delegates are proxied, static answers are kept, failures answer "". */
@RunWith(RobolectricTestRunner.class)
public class EquipmentInfoCollectorTest {

    static class CountingStatic implements EquipmentStaticInfoDelegate {
        int brandCalls;

        /**
         * Returns "brand1", then "brand2", and so on, so a second call reaching the delegate would
         * be visible as a changed value.
         */
        @Override public String getBrand() { brandCalls++; return "brand" + brandCalls; }
        @Override public String getDeviceModel() { return "model"; }
        @Override public String getSystemVersion() { return "15"; }
        @Override public String getScreenWidth() { return "1080"; }
        @Override public String getScreenHeight() { return "1920"; }
        @Override public String getPcSite() { return ""; }
    }

    static class FailingDynamic implements EquipmentDynamicInfoDelegate {
        int cpuCalls;

        /**
         * Throws on every call so the collector's failure path, expected to give "", is exercised.
         */
        @Override public String getIspInfo() { throw new IllegalStateException("no sim"); }
        @Override public String getNetInfo() { return "WIFI"; }
        @Override public String getRuntimeInfo() { return "1/2"; }
        @Override public String getMemory() { return "3/4"; }
        /**
         * Returns the call count as text, so consecutive calls through the collector must give "1"
         * and then "2".
         */
        @Override public String getCpu() { cpuCalls++; return String.valueOf(cpuCalls); }
    }

    @Test
    public void staticInfoIsKeptAndDynamicIsAskedEachTime() {
        CountingStatic statics = new CountingStatic();
        FailingDynamic dynamic = new FailingDynamic();
        EquipmentInfoCollector collector =
                new EquipmentInfoCollector(RuntimeEnvironment.getApplication(), statics, dynamic);

        assertEquals("brand1", collector.getBrand());
        // Still "brand1", because the static value is expected to be kept from the first call.
        assertEquals("brand1", collector.getBrand());
        assertEquals("1", collector.getCpu());
        assertEquals("2", collector.getCpu());
        // The delegate's IllegalStateException does not escape; the collector answers "".
        assertEquals("", collector.getIspInfo());

        // The map uses the keys brand, devicemodel and sysver, and its brand entry must be the
        // kept value rather than a fresh delegate answer.
        Map<String, String> map = collector.getInfoMap();
        assertEquals("brand1", map.get("brand"));
        assertEquals("model", map.get("devicemodel"));
        assertEquals("15", map.get("sysver"));
    }

    @Test
    public void builtInDelegatesAnswer() {
        // Without explicit delegates, the model is expected to come from Build.MODEL and the CPU
        // figure from the runtime's processor count.
        EquipmentInfoCollector collector = new EquipmentInfoCollector(RuntimeEnvironment.getApplication());
        assertEquals(android.os.Build.MODEL, collector.getDeviceModel());
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), collector.getCpu());
    }
}
