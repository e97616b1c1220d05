package com.yy.peiwan.events

/**
 * @Description: 通知外部请求关闭动画
 */
class DismissWebAnimComponentEventArgs (
        /**
         * 推送关闭动画的 actKey
         */
        var actKey: String? = "",
        /**
         * 推送关闭动画的额外参数
         */
        var param: String? = null)
