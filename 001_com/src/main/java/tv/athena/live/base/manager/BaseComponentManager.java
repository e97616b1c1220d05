/*
 * Concrete component manager that owns one CommonViewModel, one ComponentContext and one
 * EngineInfo, each created with the manager. getContext returns that same ComponentContext, which
 * ComponentManager passes to each component it initialises.
 */
package tv.athena.live.base.manager;

import tv.athena.live.base.arch.EngineInfo;
import tv.athena.live.base.arch.IComponentContext;
import tv.athena.live.base.mvvm.CommonViewModel;
import tv.athena.live.base.mvvm.ComponentContext;

public class BaseComponentManager extends ComponentManager {
    protected CommonViewModel commonViewModel = new CommonViewModel();
    protected ComponentContext componentContext = new ComponentContext();

    protected EngineInfo engineInfo = new EngineInfo();

    @Override
    public IComponentContext getContext() {
        return getComponentContext();
    }

    public ComponentContext getComponentContext() {
        return componentContext;
    }

    public CommonViewModel getCommonViewModel() {
        return commonViewModel;
    }
}
