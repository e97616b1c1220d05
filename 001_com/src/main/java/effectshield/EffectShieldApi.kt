package effectshield

/**
 * Switches that hide room effects, set from the shield configs pages save.
 */
interface EffectShieldApi {
    fun setShieldAllState(value: String)
    fun setShieldSlightState(value: String)
    fun setShieldEnterShowState(value: String)
    fun setShieldAvatarEffectShowState(value: String)
    fun setShieldBgEffectShowState(value: String)
}
