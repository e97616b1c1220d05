package tv.athena.live.api

import tv.athena.live.base.arch.IComponentApi

/**
 * Builds the component behind a component API. The provider of API class `a.IFooApi` is the class
 * `a.IFooApi$$ComponentProvider` (written for each class annotated with ComponentRegister).
 */
interface IComponentProvider {
    fun buildImpl(componentApiClass: Class<*>): Any

    companion object {
        fun getComponentProviderClazz(componentApiClass: Class<out IComponentApi>): Class<*>? {
            return Class.forName(componentApiClass.name + "\$\$ComponentProvider")
        }
    }
}
