/*
 * Base wrapper that keeps its value as an Int under storageKey(), reading through
 * KindStorage.getInt with mParamId passed as excludeParamId.
 */
package com.duowan.mobile.main.kinds.wrapper

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindStorage

abstract class LayerKindWrapper<T : Kind>
constructor(
    storage: KindStorage,
    storageKey: String,
    dfValue: Int,
    clz: Class<T>,
    valueCount: Int,
    alias: String,
    group: String,
    private val mParamId: String
) : MixedKindWrapper(
    storage, storageKey, dfValue, clz, valueCount, alias, group
) {
    override fun storeValue(value: Any) {
        // Any Number is narrowed by toInt, so 2.9 stores 2; a non-Number value throws
        // ClassCastException.
        storeValue((value as Number).toInt())
    }

    override fun storageValue(): Int {
        return this.mStorage.getInt(storageKey(), (mDefaultValue as Number).toInt(), mParamId)
    }

    protected open fun storeValue(value: Int) {
        this.mStorage.putInt(storageKey(), value)
    }

    override fun type(): Class<*> {
        // Primitive int, matching the Int values read and written here.
        return Int::class.javaPrimitiveType!!
    }
}
