/*
 * Abstract KindStorage that keeps the storage it wraps in realStorage.
 */
package com.duowan.kindsActivity

import com.duowan.mobile.main.kinds.KindStorage

abstract class DecoratorKindStorage(storage: KindStorage) : KindStorage {
    val realStorage: KindStorage = storage
}
