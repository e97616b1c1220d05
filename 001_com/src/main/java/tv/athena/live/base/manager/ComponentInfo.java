/*
 * A mutable holder with plain getters and setters. No field is set at construction, so each getter
 * returns null until its setter has run.
 */
package tv.athena.live.base.manager;

import androidx.collection.ArrayMap;

import tv.athena.live.base.arch.IComponent;
import tv.athena.live.base.arch.IComponentApi;

/**
 * One component to load: its API class, optional int params, and the component once created.
 */
public class ComponentInfo {
    private Class<? extends IComponentApi> componentApiClass;
    /**
     * Same ArrayMap<String, Integer> shape that IComponent.init takes as its params.
     */
    private ArrayMap<String, Integer> params;
    /**
     * Raw IComponent type, so the component's API type parameter is not kept here.
     */
    private IComponent component;

    public Class<? extends IComponentApi> getComponentApiClass() {
        return componentApiClass;
    }

    public void setComponentApiClass(Class<? extends IComponentApi> componentApiClass) {
        this.componentApiClass = componentApiClass;
    }

    public ArrayMap<String, Integer> getParams() {
        return params;
    }

    public void setParams(ArrayMap<String, Integer> params) {
        this.params = params;
    }

    public IComponent getComponent() {
        return component;
    }

    public void setComponent(IComponent component) {
        this.component = component;
    }

    @Override
    public String toString() {
        // Each field is printed through string concatenation, so a field not yet set shows as
        // null.
        return "ComponentInfo{componentApiClass=" + componentApiClass + ", params=" + params
                + ", component=" + component + "}";
    }
}
