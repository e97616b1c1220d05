package com.duowan.mobile.main.kinds

import com.duowan.mobile.main.kinds.wrapper.KindWrapper
import com.duowan.mobile.main.kinds.wrapper.LayerKindWrapper
import com.yy.mobile.abtest.dummymsg.DummyMsgAbTest
import com.yy.mobile.abtest.education.EducationABTest
import com.yy.mobile.abtest.guideenterchannel.NoInteractionGiftABTest
import com.yy.mobile.abtest.login.LoginOptABTest
import com.yy.mobile.host.ab.athipv6.AthIpv6AbTest

/**
 * Makes the wrapper of each declared kind, as the annotation processor listed them: one per
 * @KindsLayer class (key, layer as the default group, title as alias, action as group). Its groups
 * are the @KindsItemTest ids, so values run from 0 to the highest id.
 */
open class KindsFactory {
    open fun createWrappers(storage: KindStorage): List<KindWrapper<Kind, Any>> = listOf(
        layer(storage, EducationABTest::class.java, "yy_andriod_744_jiaoyuyouhua", 2, "7.44 教育用户引导优化", 2),
        layer(storage, DummyMsgAbTest::class.java, "yy_android_735_im", 2, "手Y7.35假人im消息", 2),
        layer(storage, LoginOptABTest::class.java, "yy_Android_749x_denglutest", 2, "7.49 登录UI优化功能", 2),
        layer(storage, NoInteractionGiftABTest::class.java, "yy_android_745_gift_gh", 2, "7.45高活跃未互动-免费礼物承接", 2),
        layer(storage, AthIpv6AbTest::class.java, "android_741_ipv6_video", 2, "手Y 7.41直播与小视频ipv6", 2)
    )

    private fun <T : Kind> layer(
        storage: KindStorage, clz: Class<T>, key: String, layer: Int, title: String, highestGroup: Int
    ): KindWrapper<Kind, Any> =
        object : LayerKindWrapper<T>(storage, key, layer, clz, highestGroup + 1, title, "action", key) {}
}
