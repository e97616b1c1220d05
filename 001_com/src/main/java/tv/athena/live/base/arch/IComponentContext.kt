package tv.athena.live.base.arch

/**
 * What a component gets from its room at init: the shared engine values (also read as
 * getComponentInfo(), e.g. the own uid).
 */
interface IComponentContext {
    val engineInfo: EngineInfo

    fun getComponentInfo(): EngineInfo = engineInfo
}
