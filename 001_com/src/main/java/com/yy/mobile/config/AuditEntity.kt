/*
 * Entity holding one integer audit config value, default 0; every read and write of data is logged
 * through LogInjectManager, writes together with the new value.
 */
package com.yy.mobile.config

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.core.room.protocol.BaseEntity

/**
 * <p>
 *    审核自定义配置
 */
class AuditEntity : BaseEntity() {
    var data: Int = 0
        get() {LogInjectManager.info("Inject_AuditEntity","getData")
            return field}
    set(value) {LogInjectManager.info("Inject_AuditEntity","setData",value)
        field = value}

    override fun toString(): String {
        return "AuditEntity(data=$data)"
    }
}
