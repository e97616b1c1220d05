package com.yy.mobile.abtest.guideenterchannel

import com.duowan.mobile.main.annotation.KindsLayer
import com.duowan.mobile.main.kinds.Kind

/**
 * The default arm (layer = 2) is NoInteractionGiftABTest2, whose isExperimental is false.
 */
@KindsLayer(key = "yy_android_745_gift_gh", title = "7.45高活跃未互动-免费礼物承接", layer = 2)
abstract class NoInteractionGiftABTest : Kind {
    abstract fun isExperimental(): Boolean
}
