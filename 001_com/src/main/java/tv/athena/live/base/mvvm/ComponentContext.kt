/*
 * A mutable holder that ties together a component manager, a shared view model and common config;
 * engineInfo starts as a fresh EngineInfo, and the others start null.
 */
package tv.athena.live.base.mvvm

import tv.athena.live.base.arch.EngineInfo
import tv.athena.live.base.arch.IComponentContext
import tv.athena.live.base.manager.ComponentManager
import tv.athena.live.common.CommonConfig

class ComponentContext : IComponentContext {

    var componentManager: ComponentManager? = null

    var viewModel: CommonViewModel? = null

    var config: CommonConfig? = null

    override var engineInfo: EngineInfo = EngineInfo()
}
