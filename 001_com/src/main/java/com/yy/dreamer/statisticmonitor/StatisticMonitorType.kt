/*
 * Lists every statistic category the monitor knows and ties each one to the data pool class that
 * receives its samples. Each constant stores the pool's Class object, not an instance, so the code
 * that reads dataPool decides when and how a pool is created. The Chinese doc comments above the
 * constants name the business area each pool covers.
 */
package com.yy.dreamer.statisticmonitor

import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.biz.completionrate.CompletionRateStatisticDataPool
import com.yy.dreamer.statisticmonitor.biz.gifteffect.GiftEffectDataPool
import com.yy.dreamer.statisticmonitor.biz.giftlist.GiftListDataPool
import com.yy.dreamer.statisticmonitor.biz.giftsend.GiftSendDataPool
import com.yy.dreamer.statisticmonitor.biz.homepage.HomePageDisplayDataPool
import com.yy.dreamer.statisticmonitor.biz.http.HttpStatisticDataPool
import com.yy.dreamer.statisticmonitor.biz.ktv.KtvRoomStatisticDataPool
import com.yy.dreamer.statisticmonitor.biz.login.LoginDataPool
import com.yy.dreamer.statisticmonitor.biz.memory.RoomMemoryStateDataPool
import com.yy.dreamer.statisticmonitor.biz.network.DuplicateRequestDataPool
import com.yy.dreamer.statisticmonitor.biz.network.NetworkStaticDataPool
import com.yy.dreamer.statisticmonitor.biz.pagecreate.PageCreateDataPool
import com.yy.dreamer.statisticmonitor.biz.protocol.ProtocolStaticDataPool
import com.yy.dreamer.statisticmonitor.biz.reactnative.RNStatisticDataPool
import com.yy.dreamer.statisticmonitor.biz.recharge.RechargeStatisticDataPool
import com.yy.dreamer.statisticmonitor.biz.small.SmallStatisticDataPool
import com.yy.dreamer.statisticmonitor.biz.sohook.SoHookDataPool
import com.yy.dreamer.statisticmonitor.biz.starlight.StarLightStatisticsDataPool

/**
 * The `out` bound lets each constant hold the Class of any AbsStatisticDataPool subclass while
 * still being checked at compile time, so no constant can point at an unrelated class.
 */
enum class StatisticMonitorType(val dataPool: Class<out AbsStatisticDataPool>) {
    /**
     * 小颗粒度统计
     */
    SMALL(SmallStatisticDataPool::class.java),

    /**
     * http统计
     */
    HTTP(HttpStatisticDataPool::class.java),

    /**
     * rn统计
     */
    REACT_NATIVE(RNStatisticDataPool::class.java),

    /**
     * 进房完成率
     */
    COMPLETION_RATE(CompletionRateStatisticDataPool::class.java),

    /**
     * 房间内存状态
     */
    MEMORY_STATE(RoomMemoryStateDataPool::class.java),

    /**
     * 发礼
     */
    GIFT_SEND(GiftSendDataPool::class.java),

    /**
     * 页面创建
     */
    PAGE_CREATE(PageCreateDataPool::class.java),

    /**
     * 礼物列表
     */
    GIFT_LIST(GiftListDataPool::class.java),

    /**
     * 送礼特效
     */
    GIFT_EFFECT(GiftEffectDataPool::class.java),

    /**
     * KTV相关实体数据
     */
    KTV_ROOM(KtvRoomStatisticDataPool::class.java),

    /**
     * 充值
     */
    RECHARGE(RechargeStatisticDataPool::class.java),

    /**
     * 首页启动
     */
    HOME_PAGE(HomePageDisplayDataPool::class.java),

    /**
     * 登录
     */
    LOGIN(LoginDataPool::class.java),

    /**
     * Adding, removing or reordering constants shifts ordinal values and the order of values(),
     * which matters to any code that iterates the types or stores ordinals.
     */
    SO_HOOK(SoHookDataPool::class.java),

    /**
     * proto_log
     */
    PROTOCOL(ProtocolStaticDataPool::class.java),

    /**
     * 流量统计
     */
    NETWORK(NetworkStaticDataPool::class.java),

    /**
     * 重复请求
     */
    DUPLICATE_REQUEST(DuplicateRequestDataPool::class.java),

    /**
     * 星光
     */
    STARLIGHT(StarLightStatisticsDataPool::class.java)
}
