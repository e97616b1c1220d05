package com.yy.mobile.dreamer.skillroom

import androidx.annotation.Keep

/**
 * The data part of BatchQuerySkillRoomRsp.
 */
@Keep
class ChannelDataRsp
