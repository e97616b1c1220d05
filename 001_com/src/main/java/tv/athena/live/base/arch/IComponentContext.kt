package tv.athena.live.base.arch

/**
 * What a component gets from its room at init: the shared engine values.
 */
interface IComponentContext {
    val engineInfo: EngineInfo
}
