/*
 * Holds a chat message payload for a date order, built on BaseEntity, whose only state is an
 * optional OrderDetailsData. That wraps one OrderDetails plus a pending count, and each
 * OrderDetails carries its list of Receiver entries. All nested types are @Keep data classes so
 * that minification keeps them.
 */
package com.yy.core.im.bean

import androidx.annotation.Keep
import com.yy.core.room.protocol.BaseEntity

@Keep
 class DateOrderMessageBean: BaseEntity() {

    //订单详情
    var data: OrderDetailsData? = null
        /**
         * Only this class can assign data, and the shown code never does, so outside callers just
         * read it and must handle null.
         */
        private set

    /**
     * Both fields have defaults, so OrderDetailsData() gives null orderDetails and pendingCount 0.
     */
    @Keep
    data class OrderDetailsData(
        val orderDetails: OrderDetails? =null,
        val pendingCount: Int=0
    )

    @Keep
    data class OrderDetails(
        val channelName: String,
        val content: String,
        val countdown: Long,
        val createTime: Long,
        val giftId: Long,
        val giftName: String,
        val giftNum: Int,
        val giftPrice: Int,
        val inviterLogo: String,
        val inviterNick: String,
        val inviterUid: Long,
        val inviterYy: Long,
        val orderId: Long,
        val orderStatus: Int,
        val receiverOptional: Boolean,  //是否选择陪约
        val receivers: List<Receiver>,
        val sid: Long,
        val ssid: Long,
        val totalAmount: Long,
        val zhuiwanSid: Long,
        val zhuiwanSsid: Long
    ) {
        /**
         * Quotes the string fields in single quotes, e.g. giftName='Rose', giftNum=2.
         */
        override fun toString(): String {
            return "OrderDetails(channelName='$channelName', content='$content', countdown=$countdown, " +
                    "createTime=$createTime, giftId=$giftId, giftName='$giftName', giftNum=$giftNum, " +
                    "giftPrice=$giftPrice, inviterLogo='$inviterLogo', inviterNick='$inviterNick', " +
                    "inviterUid=$inviterUid, inviterYy=$inviterYy, orderId=$orderId, orderStatus=$orderStatus, " +
                    "receiverOptional=$receiverOptional, receivers=$receivers, sid=$sid, ssid=$ssid, " +
                    "totalAmount=$totalAmount, zhuiwanSid=$zhuiwanSid, zhuiwanSsid=$zhuiwanSsid)"
        }
    }

    @Keep
    data class Receiver(
        val receiverLogo: String,                         //陪约头像
        val receiverNick: String,                         //陪约用户名
        val receiverUid: Long,
        val receiverYy: Long
    ) {
        override fun toString(): String {
            return "Receiver(receiverLogo='$receiverLogo', receiverNick='$receiverNick', " +
                    "receiverUid=$receiverUid, receiverYy=$receiverYy)"
        }
    }

    /**
     * Nests the OrderDetails and Receiver strings, or prints data=null when unset.
     */
    override fun toString(): String {
        return "DateOrderMessageBean(data=$data)"
    }


}
