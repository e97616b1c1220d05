/*
 * A base class for entities that carry a result code and a message; a result of 0 counts as
 * success, and toString prints both fields.
 */
package com.yy.core.room.protocol

import kotlin.jvm.JvmField

/**
 * 通用Entity
 */
open class BaseEntity {
    @JvmField //Java使用field访问省略get
    var result: Int = 0
    @JvmField
    var msg: String? = ""

    fun isSuccess() = result == 0

    override fun toString(): String {
        return "BaseEntity{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}'
    }
}
