/*
 * Pairs a recommended list with a tab list of FunctionTagInfo entries.
 */
package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep

@Keep
data class FunctionTagData(var recommendList:List<FunctionTagInfo>,
                           var tabList:List<FunctionTagInfo>)
