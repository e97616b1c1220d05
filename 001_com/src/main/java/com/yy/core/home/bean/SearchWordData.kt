/*
 * Carries the returned SearchWordBean list on a BaseBean, and its toString prints only that list.
 */
package com.yy.core.home.bean

import base.BaseBean

import androidx.annotation.Keep

@Keep
class SearchWordData(
    val list: List<SearchWordBean>,/*返回数据列表*/
): BaseBean() {
    override fun toString(): String = "SearchWordData(list=$list)"
}
