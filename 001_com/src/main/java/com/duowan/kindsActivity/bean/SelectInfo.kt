/*
 * Item that wraps a KindWrapper; the second constructor sets type, which data-class equality
 * ignores.
 */
package com.duowan.kindsActivity.bean

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.wrapper.KindWrapper

data class SelectInfo(
        val wrapper: KindWrapper<Kind, Any>
) : BaseInfo() {

    constructor(wrapper: KindWrapper<Kind, Any>, type: Int) : this(wrapper) {
        this.type = type
    }
}
