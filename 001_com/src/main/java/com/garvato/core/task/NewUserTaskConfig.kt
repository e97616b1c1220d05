/*
 * Holds new-user task settings that Gson fills from JSON, where each field's @SerializedName key
 * matches its own name. The class has a no-arg constructor, so a key missing from the JSON leaves
 * that field at its default: false for the flags and null for the URLs.
 */
package com.garvato.core.task

import com.google.gson.annotations.SerializedName

/**
 * redBagTriggerSeconds defaults to -1, so a config that lacks this key reads as -1 rather than 0
 * seconds.
 */
class NewUserTaskConfig {
        /**是否命中ab实验 & 是否在新手期前一天
         * 1.是否命中实验的用户某些元素才展示(条件1)
         * 2.非实验用户新手期前一天也展示(条件2)
         */
        @SerializedName("hitExpAndFirstDay")
        var hitExpAndFirstDay: Boolean = false

        /**红包是否领取页面弹出 */
        @SerializedName("redBagShow")
        var redBagShow: Boolean = false

        /**新手提现挂件是否展示 */
        @SerializedName("widgetShow")
        var widgetShow: Boolean = false

        /**红包弹出触发开播秒数 */
        @SerializedName("redBagTriggerSeconds")
        var redBagTriggerSeconds: Int = -1
        
        /** 红包领取页面地址 */
        @SerializedName("redBagPageUrl")
        var redBagPageUrl: String? = null

        /** 微信运营弹窗页面 */
        @SerializedName("wechatRetainUrl")
        var wechatRetainUrl: String? = null

        /** 领奖体系弹窗页面*/
        @SerializedName("cashTaskRetainUrl")
        var cashTaskRetainUrl: String? = null

        /** 安卓开播时领奖体系弹窗页面*/
        @SerializedName("cashTaskRetainUrlInRoom")
        var cashTaskRetainUrlInRoom: String? = null

    /**
     * Lists all eight fields by name in declaration order, and a null URL prints as the text null.
     */
    override fun toString(): String {
        return "NewUserTaskConfig(" +
                "hitExpAndFirstDay=$hitExpAndFirstDay, " +
                "redBagShow=$redBagShow, " +
                "widgetShow=$widgetShow, " +
                "redBagTriggerSeconds=$redBagTriggerSeconds, " +
                "redBagPageUrl=$redBagPageUrl, " +
                "wechatRetainUrl=$wechatRetainUrl, " +
                "cashTaskRetainUrl=$cashTaskRetainUrl, " +
                "cashTaskRetainUrlInRoom=$cashTaskRetainUrlInRoom)"
    }
}
