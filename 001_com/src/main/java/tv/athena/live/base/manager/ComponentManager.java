/*
 * Creates components from ComponentInfo lists, initialises them in priority order, and registers
 * each one that initialises under both its concrete class and its API class. initComponents drives
 * the flow. createComponents builds instances through ComponentFactory, the list is sorted by
 * descending priority, and traverseToInit calls init with the context from getContext and then
 * registers the component. Components can then reach each other through getComponentApi.
 */
package tv.athena.live.base.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.athena.live.base.arch.IComponent;
import tv.athena.live.base.arch.IComponentApi;
import tv.athena.live.base.arch.IComponentContext;
import tv.athena.live.utils.ALog;

/**
 * 负责创建与组件注册。
 *
 */
public abstract class ComponentManager {
    private static final String TAG = "ComponentManager";

    /**
     * 已注册的组件集
     */
    protected Map<Class<? extends IComponent>, IComponent> components = new HashMap<>();
    /**
     * 已注册的组件接口集
     */
    protected Map<Class<? extends IComponentApi>, IComponentApi> componentApis = new HashMap<>();

    /**
     * 获取已注册的组件接口
     * @param componentApiClass 要查找的接口
     * @param <T>   泛型
     * @return  已注册的接口实例
     */
    @SuppressWarnings("unchecked")
    public <T extends IComponentApi> T getComponentApi(Class<T> componentApiClass) {
        // Lookup uses the exact API class that was the key at registration. A missing entry is
        // logged and null is returned; the cast is unchecked.
        Object object = componentApis.get(componentApiClass);
        if (object == null) {
            ALog.error(TAG, "*** getOtherComponentApi.NotFound[" + componentApiClass + "] ***");
            return null;
        }
        return (T) object;
    }

    abstract IComponentContext getContext();

    protected void dispatchAll() {
        // The map is a HashMap, so the order of dispatch across components is not defined.
        for (Class<? extends IComponent> clazz : components.keySet()) {
            IComponent component = components.get(clazz);
            if (component != null) {
                component.dispatch();
            }
        }
    }

    protected ArrayList<IComponent> initComponents(@NotNull List<ComponentInfo> infos) {
        ArrayList<ComponentInfo> createdComponentInfos = createComponents(infos);
        // 排序
        Collections.sort(createdComponentInfos, (info1, info2) -> {
            if (info1.getComponent().getPriority() > info2.getComponent().getPriority()) {
                return -1;
            } else if (info1.getComponent().getPriority() < info2.getComponent().getPriority()) {
                return 1;
            } else {
                return 0;
            }
        });
        // 初始化组件
        ArrayList<IComponent> initializedComponents = new ArrayList<>();
        for (int i = 0; i < createdComponentInfos.size(); i++) {
            traverseToInit(createdComponentInfos, initializedComponents, i);
        }
        return initializedComponents;
    }

    private void traverseToInit(ArrayList<ComponentInfo> createdComponentInfos, ArrayList<IComponent> initializedComponents, int index) {
        ComponentInfo componentInfo = createdComponentInfos.get(index);
        ALog.info(TAG, "traverseToInit==> " + componentInfo.getComponent().toString());
        try {
            IComponent component = componentInfo.getComponent();
            // Registration comes after init. A component whose init throws is logged and never
            // appears in either map or in the returned list, and the remaining components still
            // initialise.
            component.init(getContext(), componentInfo.getParams());
            IComponentApi componentApi = component.getApi();
            components.put(component.getClass(), component);
            componentApis.put(componentInfo.getComponentApiClass(), componentApi);
            initializedComponents.add(component);
        } catch (Exception e) {
            ALog.error(TAG, "traverseToInit", e);
        }
    }

    public ArrayList<ComponentInfo> createComponents(List<ComponentInfo> infos) {
        // This local list shadows the components field, and the field is left untouched here.
        ArrayList<ComponentInfo> components = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            ComponentInfo componentInfo = infos.get(i);
            if (componentInfo == null) {
                ALog.error(TAG, "newComponent: ComponentInfo is null, index:" + i);
                continue;
            }
            // Only APIs registered before this call are skipped. Two infos with the same API class
            // in one list are both created, because registration happens later in traverseToInit,
            // and the one initialised last replaces the other in componentApis.
            if (this.componentApis.containsKey(componentInfo.getComponentApiClass())) {
                ALog.warn(TAG, "newComponent: Ignore duplicate init: " + componentInfo.getComponentApiClass());
                continue;
            }
            IComponent component = ComponentFactory.createComponent(componentInfo.getComponentApiClass());
            // Classes without a working provider are dropped, so the result may be shorter than
            // the input.
            if (component == null) {
                ALog.error(TAG, "newComponent: Create component null, info=" + componentInfo);
                continue;
            }
            componentInfo.setComponent(component);
            components.add(componentInfo);
        }
        return components;
    }
}
