package com.duowan.mobile.main.kinds

import com.duowan.mobile.main.kinds.wrapper.KindWrapper

/**
 * Makes the wrapper of each declared kind; the annotation processor that lists the declarations
 * is not part of this build, so a plain factory declares none.
 */
open class KindsFactory {
    open fun createWrappers(storage: KindStorage): List<KindWrapper<Kind, Any>> = emptyList()
}
