/*
 * Titled item whose type is set only by the second constructor.
 */
package com.duowan.kindsActivity.bean

data class TitleInfo(
        val titleName: String
) : BaseInfo() {

    constructor(titleName: String, type: Int) : this(titleName) {
        this.type = type
    }
}
