/*
 * Holds the room-tag response. isSkillRoom takes the class from the nested sub-room info when it
 * exists, otherwise from the top-level roomClass.
 */
package com.yy.minlib.dreamerfake

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class DreamerRoomTagResp(
    var result: Int = -1,
    var msg: String = "",
    var data: DreamerRoomTagData? = null
) {
    fun isSkillRoom(): Boolean {
        return if (isSuccess() && data != null) {
            var classType: Int? = null
            if (data?.subRoomTypeInfo != null) {
                classType = data?.subRoomTypeInfo?.roomClass
            } else {
                classType = data?.roomClass
            }

            // With roomClass 1003 at the top level and subRoomTypeInfo.roomClass 2, the result is
            // false, because the nested value wins.
            classType == 1003 || classType == 1004 || classType == 1006
        } else {
            false
        }
    }

    fun isSuccess(): Boolean {
        return result == 0
    }
}
