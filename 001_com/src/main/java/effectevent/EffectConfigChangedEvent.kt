package effectevent

/**
 * Posted after a page saved new effect-shield configs.
 */
class EffectConfigChangedEvent
