/*
 * Carries one post's photos, video, cover, text, id and time as a Parcelable; every field is
 * nullable, with empty or zero defaults.
 */
package com.yy.dreamer.homenew.game.entity

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Post(
  /** 帖子图片列表*/
  var photos: List<String>? = arrayListOf(),
  /** 帖子视频*/
  var video: String? = "",
  /** 帖子视频封面*/
  var videoPic: String? = "",
  /** 贴子文字内容*/
  var postTxt: String? = "",
  /** 贴子id*/
  var postId: Long? = 0L,
  /** 贴子发布时间*/
  var postTime: String? = ""

) : Parcelable
