/*
 * Builds a component for an API class in two steps: it looks up the provider class for that API,
 * then instantiates the provider reflectively and asks it to build the implementation. An
 * exception in either step is logged and null is returned, as it is when no provider class is
 * found.
 */
package tv.athena.live.base.manager;

import android.util.Log;

import tv.athena.live.api.IComponentProvider;
import tv.athena.live.base.arch.IComponent;
import tv.athena.live.base.arch.IComponentApi;
import tv.athena.live.utils.ALog;

class ComponentFactory {

    /**
     * 组件创建
     * @param componentApiClass     接口
     * @return  组件实现
     */
    public static IComponent createComponent(Class<? extends IComponentApi> componentApiClass) {
        // 通过组件接口拿到组件提供者对应的类
        Class componentProviderClazz = null;
        try {
            componentProviderClazz = IComponentProvider.Companion.getComponentProviderClazz(componentApiClass);
        } catch (Exception e) {
            ALog.error("ComponentFactory", "getComponentProviderClazz error: \n" + Log.getStackTraceString(e));
        }
        if (componentProviderClazz != null) {
            // newInstance needs an accessible no-argument constructor. A result that is not an
            // IComponent fails the cast and is logged here.
            try {
                //1.根据组件提供者对应的类创建出对应的提供者实例对象
                IComponentProvider componentProviderInstance = (IComponentProvider) componentProviderClazz.newInstance();
                //2.通过组件提供者的实例对象创建组件
                return (IComponent) componentProviderInstance.buildImpl(componentApiClass);
            } catch (Exception e) {
                ALog.error("ComponentFactory", "newComponentInstanceByProvider error: \n" + Log.getStackTraceString(e));
            }
        }
        return null;
    }
}
