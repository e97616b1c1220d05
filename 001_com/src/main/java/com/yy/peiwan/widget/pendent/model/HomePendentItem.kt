/*
 * Banner item with a pendentType string whose "novice" value marks novice widgets.
 */
package com.yy.peiwan.widget.pendent.model

class HomePendentItem : BannerItem() {

    var pendentType: String? = ""

    /**
     * 新手挂件
     */
    fun isNovice(): Boolean{
        return pendentType == "novice"
    }
}
