/*
 * Sets up and tears down a room's components on top of BaseComponentManager. initComponent fills
 * the shared component context with this manager, the engine info and the config, and loads the
 * requested component APIs. It then dispatches, and then runs onInit once over all loaded
 * components. lazyLoadComponent adds more components later and runs onCreate and then onInit only
 * on those. deInitComponent calls onDestroy on each component and empties both maps.
 */
package tv.athena.live.room

import tv.athena.live.base.arch.IComponent
import tv.athena.live.base.arch.IComponentApi
import tv.athena.live.base.manager.BaseComponentManager
import tv.athena.live.base.manager.ComponentConfigBuilder
import tv.athena.live.common.CommonConfig
import tv.athena.live.utils.ALog

/**
 * Live room component manager
 */
class LiveRoomComponentManager : BaseComponentManager() {
    companion object {
        const val TAG3 = "LiveRoomComponentManager"
    }

    /**
     * Set once initComponents() has run onInit, so a second initComponent call skips that onInit
     * pass.
     */
    private var initialized = false

    fun initComponent(
        plugin: String? = null,
        uid: Long?,
        componentApis: List<Class<out IComponentApi?>>?,
        config: CommonConfig?
    ) {
        ALog.info(TAG3, "initComponent(\n$plugin, \n$uid, \n$componentApis)")
        // 初始化engine info
        if (uid != null) {
            engineInfo.uid = uid.toLong()
        }

        // 初始化component manager
        componentContext.componentManager = this
        componentContext.engineInfo = engineInfo
        componentContext.config = config

        val builder = ComponentConfigBuilder()
        componentApis?.forEach {
            builder.addComponent(it)
        }

        // 加载components
        initComponents(builder.build())

        dispatchAll()

        initComponents()
    }

    /**
     * 1. load components according to componentApis
     * 2. call [tv.athena.live.base.arch.IComponent.onCreate] interface for all components in componentApis
     * 3. call [tv.athena.live.base.arch.IComponent.onInit] interface for all components in componentApis
     */
    fun lazyLoadComponent(componentApis: List<Class<out IComponentApi>>?): ArrayList<IComponent<*>> {
        ALog.info(TAG3, "lazyLoadComponent: $componentApis")
        val builder = ComponentConfigBuilder()
        componentApis?.forEach {
            builder.addComponent(it)
        }
        // Every returned component gets onCreate before any of them gets onInit.
        val loadedComponent = initComponents(builder.build())
        loadedComponent.forEach {
            it.onCreate()
        }
        loadedComponent.forEach {
            it.onInit()
        }
        return loadedComponent
    }


    fun deInitComponent() {
        ALog.info(TAG3, "deInitComponent  $this")
        // onDestroy runs before the maps are cleared, so each component is still registered when
        // it is torn down.
        deInitComponents()
        components.clear()
        componentApis.clear()
    }

    private fun deInitComponents() {
        components.keys.forEach {
            components[it]?.onDestroy()
        }
    }

    private fun initComponents() {
        if (initialized) {
            return
        }
        // component init on ordered
        components.keys.forEach {
            components[it]?.onInit()
        }
        initialized = true
    }

    /**
     * Returns the components field directly, with no copy made here.
     */
    fun getAllComponents(): Map<Class<out IComponent<*>?>, IComponent<*>?> {
        return components
    }
}
