package com.duowan.mobile.main.kinds.wrapper

/**
 * Access to the stored group value of one experiment kind T (value type V).
 */
interface KindWrapper<T, V> {
    fun storageKey(): String

    /** The value the group at index stands for, null outside the group range. */
    fun getValueByIndex(index: Int): Any?

    fun storeValue(value: Any)

    fun storageValue(): Any?

    fun type(): Class<*>
}
