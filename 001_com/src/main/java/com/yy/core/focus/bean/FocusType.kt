package com.yy.core.focus.bean

import java.io.Serializable

/**
 * 关注列表类型
 *
 * @param type 类型
 * @param name 名称
 */
data class FocusType(val type: Int, val name: String) : Serializable {
    /**
     * Values for type; a FocusType with any other type matches none of these.
     */
    companion object {

        /**
         * 用户
         */
        const val TYPE_USER = 0

        /**
         * 房间
         */
        const val TYPE_ROOM = 1

        /**
         * 粉丝
         */
        const val TYPE_FANS = 2
    }
}
