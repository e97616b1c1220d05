package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep

/**
 * 推荐房间 item
 */
@Keep
data class RecommendRoomInfo(
  /**房间类型*/
  var roomType: Int = 0,
  /** 房间话题*/
  var title: String = "",
  /**封面*/
  var coverUrl: String = "",
  /**副标题*/
  var subTitle: String = "",
  /**麦上人数*/
  var onMicNum: Int = 0,
  /**在线人数*/
  var onLineNum: Int = 0,
  /**热度排名*/
  var hotRank: Int = 0,
  /**房间麦上的用户列表*/
  var guestList: List<RoomGuestInfo> = emptyList()
)
