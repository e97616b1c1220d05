package com.yy.core.focus.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.yy.core.room.protocol.BaseEntity
import kotlinx.parcelize.Parcelize

/**
 * 关注状态数据
 *
 * @param data entity，请看[Entity]
 */
@Keep
data class FocusStatusEntity(
    val data: Entity
) : BaseEntity() {

    /**
     * 关注状态entity
     *
     * @param status 关注状态
     */
    @Keep
    @Parcelize
    data class Entity(val status: Int = 0) : Parcelable
}
