/*
 * Stores an experiment's group as a plain int index in the shared KindStorage, under its own
 * storage key.
 */
package com.duowan.mobile.main.kinds.wrapper

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindStorage

/**
 * A kind whose groups are numbered 0 until valueCount; the group index itself is stored under
 * storageKey.
 */
open class MixedKindWrapper(
    storage: KindStorage,
    private val mStorageKey: String,
    dfValue: Int,
    val kindClass: Class<out Kind>,
    val valueCount: Int,
    val alias: String,
    val group: String
) : KindWrapper<Kind, Any> {

    protected val mStorage: KindStorage = storage

    protected val mDefaultValue: Any = dfValue

    override fun storageKey(): String = mStorageKey

    /**
     * Valid indexes run from 0 to valueCount - 1; with valueCount 3, index 2 maps to 2 and index 3
     * maps to null.
     */
    override fun getValueByIndex(index: Int): Any? = if (index in 0 until valueCount) index else null

    override fun storeValue(value: Any) {
        // Any Number is accepted and truncated by toInt, so 1.9 stores 1; a value that is not a
        // Number throws ClassCastException.
        mStorage.putInt(mStorageKey, (value as Number).toInt())
    }

    /**
     * Returns the stored int, or dfValue when nothing has been stored yet.
     */
    override fun storageValue(): Any = mStorage.getInt(mStorageKey, (mDefaultValue as Number).toInt(), "")

    override fun type(): Class<*> = Int::class.javaPrimitiveType!!
}
