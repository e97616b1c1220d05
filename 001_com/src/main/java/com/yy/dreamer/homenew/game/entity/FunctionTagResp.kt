/*
 * Response type that carries a FunctionTagData payload on top of BaseEntity.
 */
package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep
import com.yy.core.room.protocol.BaseEntity

@Keep
data class FunctionTagResp  (var data:FunctionTagData) : BaseEntity()
