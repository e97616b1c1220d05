/*
 * Tests the parsing and storage helpers for experiment layers. DataParse.parseLayers turns a JSON
 * array into LayerEntity objects and takes each layer's current group from the selection
 * NewSettingStorageUtil holds under layerId, an underscore and layerName. appendCustomGroup then
 * adds a group to each layer with the first group's param codes and empty values. A
 * LayerKindWrapper over an in-memory KindStorage is checked to store values as truncated ints and
 * to pass its param id when reading.
 */
package com.duowan.kindsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.duowan.kindsActivity.bean.GroupEntity;
import com.duowan.kindsActivity.bean.LayerEntity;
import com.duowan.kindsActivity.util.DataParse;
import com.duowan.kindsActivity.util.NewSettingStorageUtil;
import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.wrapper.LayerKindWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataParseTest {

    /**
     * One layer, id 12 and name home, with a single group A (testId 1) whose only param has code
     * x, value 1 and experiment id 5.
     */
    private static final String LAYERS = "[{\"layerName\":\"home\",\"layerId\":\"12\",\"groups\":[{\"name\":\"A\",\"testId\":1,"
            + "\"val\":[{\"val\":\"1\",\"code\":\"x\",\"experimentId\":5}]}]}]";

    @Test
    public void layersCarryPickedGroupAndCustomGroup() {
        // The storage needs the application context before setSelectIndex or parseLayers can use
        // it.
        NewSettingStorageUtil.INSTANCE.init(RuntimeEnvironment.getApplication());
        // "12_home" matches the layer in LAYERS, so the parsed layer should report group 2 as
        // current.
        NewSettingStorageUtil.INSTANCE.setSelectIndex("12_home", 2);

        ArrayList<LayerEntity> layers = DataParse.INSTANCE.parseLayers(LAYERS);
        assertEquals(1, layers.size());
        LayerEntity layer = layers.get(0);
        assertEquals(2, layer.getCurrentGroup());
        assertEquals("x", layer.getGroups().get(0).getParams().get(0).getCode());
        assertEquals(5, layer.getGroups().get(0).getParams().get(0).getExperimentId());

        DataParse.INSTANCE.appendCustomGroup(layers);
        assertEquals(2, layer.getGroups().size());
        GroupEntity custom = layer.getGroups().get(1);
        // Integer.MAX_VALUE sets the custom group apart from group A's testId 1.
        assertEquals(Integer.MAX_VALUE, custom.getTestId());
        assertEquals("x", custom.getParams().get(0).getCode());
        // The code is copied from the existing param, but the value is left empty.
        assertEquals("", custom.getParams().get(0).getValue());
    }

    @Test
    public void notJsonGivesNoLayers() {
        NewSettingStorageUtil.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Text that is not JSON yields an empty list rather than an exception.
        assertTrue(DataParse.INSTANCE.parseLayers("not json").isEmpty());
    }

    /**
     * Marker type that only fills the wrapper's generic parameter.
     */
    interface Home extends Kind {
    }

    /**
     * Map-backed KindStorage: ints are stored and read back, strings and booleans are stored but
     * their reads return the default, and getInt remembers the exclusion param id it was given.
     */
    static class MemoryStorage implements KindStorage {
        final Map<String, Object> values = new HashMap<>();
        String lastParamId;

        @Override public boolean isEnabled() { return true; }
        @Override public int getInt(String key, int defValue, String excludeParamId) {
            lastParamId = excludeParamId;
            Object v = values.get(key);
            // An unset key returns the default; a stored value that is not an Integer would fail
            // the cast.
            return v == null ? defValue : (Integer) v;
        }
        @Override public String getString(String key, String defValue) { return defValue; }
        @Override public boolean getBoolean(String key, boolean defValue) { return defValue; }
        @Override public void putInt(String key, int value) { values.put(key, value); }
        @Override public void putString(String key, String value) { values.put(key, value); }
        @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
    }

    @Test
    public void layerWrapperStoresTruncatedIntAndReadsWithParamId() {
        MemoryStorage storage = new MemoryStorage();
        // Default value 1 and param id p7; the trailing braces make an anonymous subclass.
        LayerKindWrapper<Home> wrapper = new LayerKindWrapper<Home>(storage, "k", 1, Home.class, 3, "home", "g", "p7") {
        };
        assertEquals(1, wrapper.storageValue().intValue());
        // 2.9 passed as an Object is stored as 2, so the value is truncated rather than rounded.
        wrapper.storeValue((Object) 2.9);
        assertEquals(2, storage.values.get("k"));
        assertEquals(2, wrapper.storageValue().intValue());
        assertEquals("p7", storage.lastParamId);
    }
}
