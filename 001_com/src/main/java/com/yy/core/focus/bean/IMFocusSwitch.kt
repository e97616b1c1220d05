package com.yy.core.focus.bean

import com.yy.core.room.protocol.BaseEntity
import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class IMFocusSwitch : BaseEntity() {
    var data: Data? = null

    /**
     * False when data is null or syncSwitch is anything other than 1.
     */
    fun needShow(): Boolean {
        return data?.syncSwitch == 1
    }

    override fun toString(): String {
        return "IMFocusSwitch(syncSwitch=${ data?.syncSwitch}, result = $result, msg = $msg)"
    }

    /**
     * The data part of the reply: syncSwitch 1 turns the IM focus sync on.
     */
    class Data {
        var syncSwitch: Int = 0
    }
}
