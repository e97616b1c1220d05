/*
 * Collects a map of named integer parameters for each component API class and turns the collection
 * into ComponentInfo entries. The backing LinkedHashMap keeps first-insertion order. build
 * therefore returns entries in the order classes were first added, whether through addComponent or
 * putParam.
 */
package tv.athena.live.base.manager;

import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.athena.live.base.arch.IComponentApi;
import tv.athena.live.utils.ALog;

public class ComponentConfigBuilder {
    private Map<Class<? extends IComponentApi>, ArrayMap<String, Integer>> componentConfigs = new LinkedHashMap<>();

    public ComponentConfigBuilder addComponent(Class<? extends IComponentApi> componentApiClass) {
        // put replaces any parameters already stored for this class with an empty map, but the
        // class keeps its original position.
        componentConfigs.put(componentApiClass, new ArrayMap<>());
        return this;
    }

    public ComponentConfigBuilder putParam(Class<? extends IComponentApi> componentApiClass, String key, int value) {
        ArrayMap<String, Integer> map = componentConfigs.get(componentApiClass);
        // A class not yet added is registered here, so putParam alone is enough to include a
        // component.
        if(map == null) {
            map = new ArrayMap<>();
            componentConfigs.put(componentApiClass, map);
        }
        map.put(key, value);
        return this;
    }

    public List<ComponentInfo> build() {
        List<ComponentInfo> list = new ArrayList<>();
        for (Map.Entry<Class<? extends IComponentApi>, ArrayMap<String, Integer>> entry : componentConfigs.entrySet()) {
            addComponentInfo(list , entry.getKey(), componentConfigs.get(entry.getKey()));
        }
        return list;
    }

    private void addComponentInfo(List<ComponentInfo> list, Class<? extends IComponentApi> componentApiClass, ArrayMap<String, Integer> networkDynamicParam) {
        try {
            ComponentInfo componentInfo = new ComponentInfo();
            componentInfo.setComponentApiClass(componentApiClass);
            // An empty map is not set, which leaves the ComponentInfo's own default params.
            // Example: addComponent(A).putParam(B, "k", 1) gives A with no params set and B with
            // {k=1}.
            if (networkDynamicParam != null && networkDynamicParam.size() > 0) {
                componentInfo.setParams(networkDynamicParam);
            }
            list.add(componentInfo);
        } catch (Exception e) {
            ALog.error("ComponentConfigBuilder", "addComponent error: \n" + Log.getStackTraceString(e));
        }
    }
}
