/*
 * Flat record for one function tag: display text and images, a link URL, several numeric and
 * string ids, and an online count. Every field has a non-null default, so an instance can be built
 * with no arguments and unset values stay empty or zero.
 */
package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep

@Keep
data class FunctionTagInfo(var id:Int = 0,
                        var name:String = "",
                        var icon:String = "",
                        var functionType:Int = 0,
                        var linkUrl:String = "",
                        var libraryId:String = "",
                        var skillId:Long = 0L,
                        var postTagId:Int = 0,
                        var recommendTabId:Int = 0,
                        var onLineNum:Int = 0,
                        var nameImg:String = "",
                        var subTitle:String = "",
                        var bgImg:String = ""
)
