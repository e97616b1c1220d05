/*
 * Holds a key, value and name triple; implementing Serializable lets Java serialization write it.
 */
package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OptionItem(
    var key:String,
    var value:String,
    var name:String
):Serializable
